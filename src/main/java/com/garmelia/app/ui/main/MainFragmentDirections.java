/*
 * Describes the navigation step from the main screen to the details screen, with one long id as
 * its only argument. The static factory wraps the id, setId may replace it, and the navigation
 * library reads getActionId and getArguments to carry out the move.
 */
package com.garmelia.app.ui.main;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garmelia.app.R;

public class MainFragmentDirections {
  public static ActionMainFragmentToDetailsFragment actionMainFragmentToDetailsFragment(long id) {
    return new ActionMainFragmentToDetailsFragment(id);
  }

  public static class ActionMainFragmentToDetailsFragment implements NavDirections {
    /**
     * Not final: setId overwrites it after construction.
     */
    private long id;

    public ActionMainFragmentToDetailsFragment(long id) {

      this.id = id;
    }

    /**
     * Returns this so calls can be chained onto the factory result.
     */
    public ActionMainFragmentToDetailsFragment setId(long id) {
      this.id = id;
      return this;
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is built per call, so a later setId does not change bundles already handed
      // out.
      Bundle __result = new Bundle();
      __result.putLong("id", this.id);
      return __result;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMainFragmentToDetailsFragment that = (ActionMainFragmentToDetailsFragment) object;
      // Two actions are equal only when both the id and the action id match.
      if (this.id != that.id) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the high 32 bits of id into the low ones; for id 5 this adds 5, giving 31 + 5 = 36
      // before the action id is mixed in.
      result = 31 * result + (int)(this.id ^ (this.id >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMainFragmentToDetailsFragment(actionId=" + getActionId() + "){"
          + "id=" + id
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_detailsFragment;
    }
  }
}

/*
 * Carries one required long, teamId, between a Bundle and a typed object. fromBundle reads and
 * checks the value, and toBundle writes it back under the same key. The constructor is private, so
 * instances come only from fromBundle or Builder. Equality and hashing depend on teamId alone.
 */
package com.garmelia.app.ui.team;

import android.os.Bundle;

public class TeamFragmentArgs {
  private TeamFragmentArgs() {
  }

  private long teamId;

  @SuppressWarnings("unchecked")
  public static TeamFragmentArgs fromBundle(Bundle bundle) {
    TeamFragmentArgs __result = new TeamFragmentArgs();
    // Set before reading so that the bundle uses this class's loader when it unparcels its
    // contents.
    bundle.setClassLoader(TeamFragmentArgs.class.getClassLoader());
    // A missing key throws at once instead of reading as 0, because no default value is declared
    // for it.
    if (bundle.containsKey("teamId")) {
      long teamId;
      teamId = bundle.getLong("teamId");
      __result.teamId = teamId;
    } else {
      throw new IllegalArgumentException("Required argument \"teamId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getTeamId() {
    return teamId;
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putLong("teamId", this.teamId);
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
    TeamFragmentArgs that = (TeamFragmentArgs) object;
    if (this.teamId != that.teamId) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // Folds the 64-bit id into an int by xoring its two halves. For teamId 5 this gives 31 + 5 =
    // 36. For -1 the halves cancel to 0, giving 31.
    __result = 31 * __result + (int)(teamId ^ (teamId >>> 32));
    return __result;
  }

  @Override
  public String toString() {
    return "TeamFragmentArgs{"
        + "teamId=" + teamId
        + "}";
  }

  public static class Builder {
    private long teamId;

    /**
     * Copies the id from an existing instance, so a changed copy can be built while the original
     * stays as it is.
     */
    public Builder(TeamFragmentArgs original) {
      this.teamId = original.teamId;
    }

    public Builder(long teamId) {
      this.teamId = teamId;
    }

    public TeamFragmentArgs build() {
      TeamFragmentArgs __result = new TeamFragmentArgs();
      __result.teamId = teamId;
      return __result;
    }

    public Builder setTeamId(long teamId) {
      this.teamId = teamId;
      return this;
    }

    public long getTeamId() {
      return teamId;
    }
  }
}

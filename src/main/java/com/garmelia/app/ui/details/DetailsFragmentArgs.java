/*
 * Carries the one required navigation argument of the details screen, a long id, in and out of a
 * Bundle. fromBundle is the only way to read an incoming bundle and fails when "id" is absent.
 * toBundle writes the same key, so fromBundle(toBundle()) gives back an equal object. The Builder
 * copies an id from a value or an existing instance, and build returns a fresh object each time.
 */
package com.garmelia.app.ui.details;

import android.os.Bundle;

/**
 * Navigation arguments of the details screen, read from and written to a {@link Bundle}.
 */
public class DetailsFragmentArgs {
    private long id;

    private DetailsFragmentArgs() {
    }

    public static DetailsFragmentArgs fromBundle(Bundle bundle) {
        DetailsFragmentArgs __result = new DetailsFragmentArgs();
        // The class loader is set before any read so the bundle can unpack its values. A null
        // bundle fails here with a NullPointerException.
        bundle.setClassLoader(DetailsFragmentArgs.class.getClassLoader());
        // With no default declared, a missing key is an error rather than a zero id.
        if (bundle.containsKey("id")) {
            __result.id = bundle.getLong("id");
        } else {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    public long getId() {
        return id;
    }

    public Bundle toBundle() {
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
        DetailsFragmentArgs that = (DetailsFragmentArgs) object;
        // Equality depends on id alone. Two instances with the same id are equal, even if they
        // came from different bundles.
        if (id != that.id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int __result = 1;
        // Folds the 64-bit id into an int by XORing its high half into its low half. Example: id 1
        // gives 31 + 1 = 32, and id 4294967296 (high half 1, low half 0) also gives 32.
        __result = 31 * __result + (int) (id ^ (id >>> 32));
        return __result;
    }

    @Override
    public String toString() {
        return "DetailsFragmentArgs{"
                + "id=" + id
                + "}";
    }

    public static class Builder {
        private long id;

        public Builder(DetailsFragmentArgs original) {
            // Copies the id, so later setId calls never change the original.
            this.id = original.id;
        }

        public Builder(long id) {
            this.id = id;
        }

        public DetailsFragmentArgs build() {
            DetailsFragmentArgs __result = new DetailsFragmentArgs();
            // A new instance per build, so objects built earlier are unaffected by later builder
            // changes.
            __result.id = this.id;
            return __result;
        }

        public Builder setId(long id) {
            this.id = id;
            return this;
        }

        public long getId() {
            return id;
        }
    }
}

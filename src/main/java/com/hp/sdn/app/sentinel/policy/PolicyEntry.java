package com.hp.sdn.app.sentinel.policy;

import com.hp.api.Described;

/**
 * Id, type, default flag and creation time are read-only here, and only the admin state has a
 * setter. name() and description() come from Described.
 */
public interface PolicyEntry<T extends PolicyType> extends Described {
    /**
     * Returns the entry Id (UUID) of the policy table entry
     */
    String entryId();

    /**
     * Returns the type id of this policy type
     */
    String policyType();

    /**
     * is a default policy entry (cannot be deleted)
     *
     * @return true if default policy (cannot be deleted), else false
     */
    boolean isDefault();

    /**
     * Returns the AdminState of the policy entry
     */
    AdminState state();

    /**
     * Sets the AdminState of the policy entry
     */
    void setState( AdminState state );

    /**
     * Method which returns the time when the entry was first created
     *
     * @return time in millis when the policy first created
     */
    long createdAt();

    /**
     * Enum representing the admin state of a policy entry
     */
    public enum AdminState {

        /**
         * Encoded by constant name, so renaming a constant changes the stored JSON.
         */
        ENABLED,
        DISABLED,
    }
}

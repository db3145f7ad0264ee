package com.hp.sdn.app.sentinel.policy;

/**
 * This class will define the type of the particular policy.  This will be
 * used by the PolicyTypeCommand class to create a default, empty,
 * policy configuration.  An operator may then add the impl using the
 * PolicyActionCmd provided by the policy contributor
 */
public interface PolicyType {

    /**
     * Return the native typeId for this type.  This is the unique type of
     * this policy
     */
    String typeId();

    /**
     * Return a string to describe this type for UI presentation
     * @return the display string used for UI presentation
     */
    String toDisplayString();

}

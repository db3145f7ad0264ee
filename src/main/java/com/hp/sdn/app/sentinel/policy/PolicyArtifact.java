package com.hp.sdn.app.sentinel.policy;

/**
 * Class which defines a set of artifacts which may be referenced by a
 * PolicyEntry instance.  It is used to ensure that a PolicyEntry which
 * is referenced by some other aspect of the system can not be deleted.
 */
public enum PolicyArtifact {

    /**
     * Kinds of reference passed to PolicyContributor.usesArtifact when deciding whether an entry
     * is still in use.
     */
    SCHEDULE ,
    BLACKLIST ,
    GRAYLIST ,
    PRIORITY_WHITELIST ,
    THREATDV_FILTER,
    VLAN_GROUP,
}

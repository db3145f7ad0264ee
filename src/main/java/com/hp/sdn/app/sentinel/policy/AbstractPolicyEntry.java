package com.hp.sdn.app.sentinel.policy;

import java.util.UUID;

/**
 * Base for policy entries. Every field but the admin state is final, so setState is the only way
 * an entry changes after construction.
 */
public abstract class AbstractPolicyEntry<E extends PolicyType>
        implements PolicyEntry<E> {
    private final String entryId;
    private final String name;
    private final String description;
    private AdminState state;
    private final String type;
    private final boolean isDefault;
    private final long createTime;


    public AbstractPolicyEntry( String name,
                                String description,
                                AdminState state,
                                String type,
                                boolean isDefault) {
        // A new entry gets a random UUID string as its id and the current wall-clock time in
        // millis as its creation time.
        this( UUID.randomUUID().toString(),
                name, description, state, type, isDefault,
                System.currentTimeMillis());
    }

    /**
     * Keeps the given id and creation time as they are, so an entry that already exists can be
     * rebuilt unchanged. No argument is checked for null.
     */
    public AbstractPolicyEntry(String eid,
                               String name,
                               String description,
                               AdminState state,
                               String type,
                               boolean isDefault,
                               long time) {
        this.entryId = eid;
        this.name = name;
        this.description = description;
        this.state = state;
        this.type = type;
        this.isDefault = isDefault;
        this.createTime = time;
    }


    /**
     * Returns the entry Id (UUID) of the policy table entry
     */
    @Override
    public String entryId() {
        return entryId;
    }

    /**
     * Returns the type id of this policy type
     */
    @Override
    public String policyType() {
        return type;
    }

    /**
     * is a default policy entry (cannot be deleted)
     *
     * @return true if default policy (cannot be deleted), else false
     */
    @Override
    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Returns the AdminState of this entry
     */
    @Override
    public AdminState state() {
        return state;
    }

    /**
     * Set the policy entry value
     * @param newstate is the new state for this entry
     */
    @Override
    public void setState( AdminState newstate ) {
        // Stores the value as given, null included. A null state later makes encodeCommon throw.
        state = newstate;
    }

    /**
     * The policy entry description
     *
     * @return string describing the policy
     */
    @Override
    public String description() {
        return description;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public long createdAt() {
        return createTime;
    }

}

/*
 * Gives each concrete policy type a type id taken from its runtime class's simple name in lower
 * case, so a subclass BlacklistType gets "blacklisttype".
 */
package com.hp.sdn.app.sentinel.policy;

public abstract class AbstractPolicyType implements PolicyType {

    protected String typeId;

    private String generateTypeId() {
        return getClass().getSimpleName().toLowerCase();
    }

    public AbstractPolicyType() {
        typeId = generateTypeId();
    }

    @Override
    public String typeId() {
        return typeId;
    }

    @Override
    abstract public String toDisplayString();

}

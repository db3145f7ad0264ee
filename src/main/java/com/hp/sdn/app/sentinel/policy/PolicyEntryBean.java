/*
 * Holds the fields of a decoded policy entry in one map keyed by the same strings used as JSON
 * field names. The package-private setters let only same-package code such as
 * AbstractPolicyEntryCodec fill it, and the public getters cast each value back to its type.
 */
package com.hp.sdn.app.sentinel.policy;

import java.util.HashMap;
import java.util.Map;

/**
 * Config bean that is used to configure the policy entry
 */
public class PolicyEntryBean {
    /**
     * These keys are the JSON field names used by encodeCommon and decodeCommon, so changing one
     * changes the wire format.
     */
    public static final String ENTRYID = "id";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String STATE = "state";
    public static final String DEFAULT = "isDefault";
    public static final String CREATETIME ="createTime";
    public static final String POLTYPCLS = "type";

    /**
     * Values are stored boxed, and a key that was never set gives null.
     */
    private final Map<String, Object> fieldToVal = new HashMap<>();

    public String getId() {
        return (String) fieldToVal.get( ENTRYID );
    }

    public String getName() {
        return (String) fieldToVal.get(NAME);
    }

    public String getDescription() {
        return (String) fieldToVal.get(DESCRIPTION);
    }

    public PolicyEntry.AdminState getState() {
        return (PolicyEntry.AdminState) fieldToVal.get( STATE );
    }

    /**
     * Unboxing a null throws NullPointerException if setIsDefault was never called; getCreateTime
     * behaves the same for its long.
     */
    public boolean getIsDefault() {
        return (Boolean) fieldToVal.get( DEFAULT );
    }

    public long getCreateTime() {
        return (Long) fieldToVal.get(CREATETIME);
    }

    public String getPolicyTypeId() {
        return (String) fieldToVal.get(POLTYPCLS);
    }

    void setId(String id) {
        fieldToVal.put(ENTRYID, id);
    }

    void setName(String name) {
        fieldToVal.put(NAME, name);
    }

    void setDescription(String desc) {
        fieldToVal.put(DESCRIPTION, desc);
    }

    void setState( PolicyEntry.AdminState state) {
        fieldToVal.put(STATE, state);
    }

    void setIsDefault(boolean isDefault) {
        fieldToVal.put(DEFAULT, isDefault);
    }

    void setCreateTime( long createTime ) {
        fieldToVal.put( CREATETIME, createTime );
    }

    void setPolicyTypeId( String typeId ) {
        fieldToVal.put( POLTYPCLS, typeId );
    }
}

/*
 * Shared JSON encoding and decoding of the fields every policy entry carries, for subclasses that
 * add type-specific fields. encodeCommon writes entry id, name, description, state, creation time,
 * default flag and policy type id onto a caller-supplied ObjectNode under the PolicyEntryBean key
 * names. decodeCommon reads those same keys back into a PolicyEntryBean.
 */
package com.hp.sdn.app.sentinel.policy;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.hp.sdn.app.sentinel.utils.OsgiServiceFinder;
import com.hp.sdn.app.sentinel.utils.ServiceFinder;
import com.hp.util.JSONUtils;
import com.hp.util.json.AbstractJsonCodec;

public abstract class AbstractPolicyEntryCodec<T extends PolicyEntry<?>>
        extends AbstractJsonCodec<T> {

    public static final String ROOT = "policyEntry";
    public static final String ROOTS = "policyEntries";

    public static final ServiceFinder svcFinder = new OsgiServiceFinder();


    /**
     * Constructs a JSON codec.
     */
    public AbstractPolicyEntryCodec() {
        super(ROOT, ROOTS);
    }

    protected PolicyEntryBean decodeCommon(ObjectNode node) {
        PolicyEntryBean eb = new PolicyEntryBean();

        // A missing id key yields an empty id instead of a failure, so a node with no id can still
        // be decoded; every other key is read directly and must be present.
        String id = "";
        if (!this.isMissingContent(node, PolicyEntryBean.ENTRYID ))
             id = node.get(PolicyEntryBean.ENTRYID).asText();
        eb.setId ( id );
        eb.setName( node.get(PolicyEntryBean.NAME).asText());
        eb.setDescription( node.get(PolicyEntryBean.DESCRIPTION).asText());
        eb.setIsDefault(node.get(PolicyEntryBean.DEFAULT).asBoolean());
        eb.setPolicyTypeId( node.get(PolicyEntryBean.POLTYPCLS).asText());
        eb.setState(
                JSONUtils.fromKey(PolicyEntry.AdminState.class, node.get(PolicyEntryBean.STATE).asText()));
        eb.setCreateTime( longVal( node,PolicyEntryBean.CREATETIME));

        return eb;
    }


    protected void encodeCommon( PolicyEntry<?> entry, ObjectNode obj ) {
        obj.put(PolicyEntryBean.ENTRYID, entry.entryId());
        obj.put(PolicyEntryBean.NAME, entry.name());
        obj.put(PolicyEntryBean.DESCRIPTION, entry.description() );
        // State is written as the enum constant name, such as ENABLED.
        obj.put(PolicyEntryBean.STATE, entry.state().name());
        obj.put(PolicyEntryBean.CREATETIME, entry.createdAt());
        obj.put(PolicyEntryBean.DEFAULT, entry.isDefault());
        obj.put(PolicyEntryBean.POLTYPCLS, entry.policyType());
    }

}  //AbstractPolicyEntryCodec

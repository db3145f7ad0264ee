/*
 * Turns a policy type into a JSON object holding its type id and display string, passing
 * "policytype" and "policytypes" to the base codec as root names. Decoding is refused with
 * UnsupportedOperationException, so this codec only writes.
 */
package com.hp.sdn.app.sentinel.policy;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.hp.util.json.AbstractJsonCodec;

/**
 * JSON codec for policy type descriptor
 */
public class PolicyTypeCodec extends AbstractJsonCodec<PolicyType> {
    public static final String ROOT = "policytype";
    public static final String ROOTS = "policytypes";
    private static final String TYPEID = "typeid";
    private static final String DISPLAY = "display";

    /**
     * Constructs a JSON codec.
     */
    public PolicyTypeCodec() {
        super(ROOT, ROOTS);
    }

    @Override
    public ObjectNode encode(PolicyType t) {
        // mapper comes from AbstractJsonCodec.
        ObjectNode ptn = mapper.createObjectNode();
        ptn.put(TYPEID, t.typeId());
        ptn.put(DISPLAY, t.toDisplayString());
        return ptn;
    }

    @Override
    public PolicyType decode(ObjectNode on) {
        throw new UnsupportedOperationException("Decode Not supported");
    }

}

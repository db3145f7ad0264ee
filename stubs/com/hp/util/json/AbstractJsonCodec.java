// Stand-in for the controller SDK's com.hp.util.json.AbstractJsonCodec, which is not served: only
// the members that this bundle calls.
package com.hp.util.json;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Base for JSON codecs, with Jackson's mapper and helpers to read fields.
 */
public abstract class AbstractJsonCodec<T> implements JsonCodec<T> {

    protected final ObjectMapper mapper = new ObjectMapper();

    /**
     * The root names label a single object and a list of them; nothing in this bundle reads
     * them back.
     */
    protected AbstractJsonCodec(String root, String roots) {
    }

    /**
     * True when the field is absent or JSON null.
     */
    protected boolean isMissingContent(ObjectNode node, String field) {
        return !node.hasNonNull(field);
    }

    /**
     * The field read as a long; a missing field throws a NullPointerException.
     */
    protected long longVal(ObjectNode node, String field) {
        return node.get(field).asLong();
    }

}

// Stand-in for the controller SDK's com.hp.util.json.JsonCodec, which is not served: only the
// members that this bundle calls.
package com.hp.util.json;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Turns a T into a JSON object node and back.
 */
public interface JsonCodec<T> {

    ObjectNode encode(T pojo);

    T decode(ObjectNode node);

}

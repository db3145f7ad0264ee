package com.hp.sdn.app.sentinel.policy;

/**
 * Abstract Service interface which may be implemented or extended by any
 * plugins in order to persist l2switch policy configuration.  Note that
 * this is only intended to persist policy configuration and not policy
 * operational state.
 * Each policy is expected to be typed and the store will be responsible
 * for loading/retrieving policy configurations for the entire system
 * that are of the specified type to the caller's buffer.
 */
public interface PolicyStore<T extends PolicyType> {

}

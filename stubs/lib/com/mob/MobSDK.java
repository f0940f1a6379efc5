// Stand-in for MobSDK (com.mob), not served by any registry: only the members this app uses.
package com.mob;

/**
 * Records the user's privacy-policy answer.
 */
public class MobSDK {
    private static volatile Boolean policyGrantResult;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGrantResult = granted;
    }

    /**
     * The last answer submitted, or null before any.
     */
    public static Boolean getPolicyGrantResult() {
        return policyGrantResult;
    }
}

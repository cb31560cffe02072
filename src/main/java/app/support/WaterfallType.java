/*
 * Names three waterfall or mediation source types as fixed constants.
 */
package app.support;

public enum WaterfallType {
    MEDIATION_NETWORK, ADX_WATERFALL, FAN_WATERFALL
}

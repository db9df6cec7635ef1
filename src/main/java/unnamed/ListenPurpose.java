/*
 * Four constant values with no fields or behaviour of their own.
 */
package unnamed;

public enum ListenPurpose
{
    LISTEN, 
    EXISTENCE_FILTER_MISMATCH, 
    EXISTENCE_FILTER_MISMATCH_BLOOM, 
    LIMBO_RESOLUTION;
}

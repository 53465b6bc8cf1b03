/*
 * Adds nothing to AdContentInfo; all data and accessors come from the parent.
 */
package com.talbeza.adlime.core.api.tracker.contentinfo;

public class RewardedVideoData extends AdContentInfo{
}

/*
 * Lets the caller build its own TTDislikeDialogAbstract from the list of FilterWord options it is
 * given.
 */
package com.talbeza.adlime.mediation.networkconfig;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.List;

public interface TikTokGetDislikeDialog {
    TTDislikeDialogAbstract getGetDislikeDialog(List<FilterWord> filterWords);
}

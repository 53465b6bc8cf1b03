/*
 * Turns a layout reference string into a NativeAdLayout. A reference ending in ".xml" is treated
 * as a layout resource name and resolved in the app's own package. Any other reference is loaded
 * by reflection as a class that must have a public constructor taking a Context. An interactive
 * area, if set before conversion, is copied onto the built layout.
 */
package com.talbeza.adlime.core.api.ad.nativead.layout;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Constructor;

public class UnityNativeAdLayout {
    private String layoutRef;
    private InteractiveArea interactiveArea;

    public UnityNativeAdLayout(String layoutRef) {
        this.layoutRef = layoutRef;
    }

    public void setInteractiveArea(InteractiveArea area){
        this.interactiveArea = area;
    }

    //NativeAdLayoutを取得
    public NativeAdLayout toNativeAdLayout(Context context){
        NativeAdLayout nativeAdLayout = null;
        if(this.layoutRef.endsWith(".xml")){
            // For example "ad_card.xml" becomes "ad_card". String.replace removes every ".xml"
            // occurrence in the string, not only the one at the end.
            String className = this.layoutRef.replace(".xml","");
            Resources resources = context.getResources();
            // getIdentifier returns 0 when no layout resource has that name, and that 0 is passed
            // on to the builder unchanged.
            int layoutId = resources.getIdentifier(className, "layout", context.getPackageName());
            nativeAdLayout = NativeAdLayout.Builder().setLayoutIdWithDefaultViewId(layoutId).build();
        } else {
            INativeAdLayoutView nativeAdLayoutView = null;
            try {
                // The cast is unchecked. A loaded class that does not implement the interface
                // fails when the new instance is assigned, and the catch below handles that
                // failure.
                @SuppressWarnings("unchecked")
                Class<INativeAdLayoutView> layoutClass = (Class<INativeAdLayoutView>) Class.forName(this.layoutRef);
                if (layoutClass != null) {
                    Constructor<INativeAdLayoutView> constructor = layoutClass.getConstructor(Context.class);
                    nativeAdLayoutView = constructor.newInstance(context);
                }
            }catch (Exception e){
                e.printStackTrace();
            }catch (Error e){
                e.printStackTrace();
            }
            if (nativeAdLayoutView != null) {
                nativeAdLayout = NativeAdLayout.Builder().setLayout(nativeAdLayoutView).build();
            }
        }
        // The area is applied only when a layout was actually built.
        if (nativeAdLayout != null && this.interactiveArea != null){
            nativeAdLayout.setInteractiveArea(this.interactiveArea);
        }
        return nativeAdLayout;
    }

    @Override
    public String toString() {
        // Produces, for example, "ad_card.xml: " followed by the area's own text. Null parts are
        // left out, so an object with neither part gives an empty string.
        String desc = "";
        if (this.layoutRef != null) {
            desc += this.layoutRef;
        }
        if (this.interactiveArea != null) {
            desc += ": " + this.interactiveArea.toString();
        }
        return desc;
    }
}

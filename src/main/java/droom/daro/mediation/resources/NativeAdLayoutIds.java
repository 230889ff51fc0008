/*
 * Copies resource identifiers from R into static final int fields: four layouts, eighteen view ids
 * and two drawables, so other code can read them from one holder. All values are set once, in the
 * static block, when the class first initializes. The INSTANCE object carries no state of its own.
 */
package droom.daro.mediation.resources;

import droom.daro.m.R;

public final class NativeAdLayoutIds {
    /**
     * Holds no data. Every value lives in the static fields, so code can use the fields without
     * going through INSTANCE.
     */
    public static final NativeAdLayoutIds INSTANCE;
    public static final int nativeLineAdLayout;
    public static final int nativeLineCenterAdLayout;
    public static final int nativeBannerAdLayout;
    public static final int lightPopupLayout;
    public static final int adContentContainer;
    public static final int adDetailsLayout;
    public static final int viewTitle;
    public static final int viewBody;
    public static final int viewCtaButton;
    public static final int viewIcon;
    public static final int viewAdMark;
    public static final int viewDivider;
    public static final int viewBtnText;
    public static final int viewBtnArrowIcon;
    public static final int viewMediaContainer;
    public static final int viewMedia;
    public static final int viewCloseBtnText;
    public static final int viewCloseBtnIcon;
    public static final int viewBackground;
    public static final int viewAdMain;
    public static final int viewAdMarkLabel;
    public static final int viewButtonClose;
    public static final int adGrayBadgeBackground;
    public static final int ctaButtonBackground;
    /**
     * The values are assigned here rather than in the field declarations, so each one is read from
     * R when this class initializes.
     */
    static
    {

        INSTANCE = new NativeAdLayoutIds();
        // The first four fields hold layout resource ids. The fields that follow hold view ids
        // found inside those layouts.
        nativeLineAdLayout = R.layout.layout_native_line_ad;
        nativeLineCenterAdLayout = R.layout.layout_native_line_center_ad;
        nativeBannerAdLayout = R.layout.layout_native_banner_ad;
        lightPopupLayout = R.layout.layout_lightpopup;
        adContentContainer = R.id.ad_content_container;
        // Field names do not always match resource names: adDetailsLayout reads
        // R.id.layoutAdDetails, and viewCtaButton reads R.id.viewCtaBtn.
        adDetailsLayout = R.id.layoutAdDetails;
        viewTitle = R.id.viewTitle;
        viewBody = R.id.viewBody;
        viewCtaButton = R.id.viewCtaBtn;
        viewIcon = R.id.viewIcon;
        viewAdMark = R.id.viewAdMark;
        viewDivider = R.id.viewDivider;
        viewBtnText = R.id.viewBtnText;
        viewBtnArrowIcon = R.id.viewBtnArrowIcon;
        viewMediaContainer = R.id.viewMediaContainer;
        viewMedia = R.id.viewMedia;
        viewCloseBtnText = R.id.viewCloseBtnText;
        viewCloseBtnIcon = R.id.viewCloseBtnIcon;
        viewBackground = R.id.viewBackground;
        viewAdMain = R.id.viewAdMain;
        viewAdMarkLabel = R.id.viewAdMarkLabel;
        viewButtonClose = R.id.viewButtonClose;
        // The last two fields hold drawable resource ids, not view ids. They belong where a
        // drawable is expected, not in a view lookup.
        adGrayBadgeBackground = R.drawable.background_ad_gray_badge;
        ctaButtonBackground = R.drawable.cta_button_bg;
    }
}

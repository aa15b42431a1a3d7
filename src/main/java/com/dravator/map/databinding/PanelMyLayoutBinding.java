/*
 * Holds final references to the 27 views of the "my" panel, set once in the constructor so the
 * panel code can fill the user's card, update the two progress bars and reach each entry without
 * searching the tree. Twenty are TextViews, four are LinearLayouts, two are ProgressBars and the
 * avatar is an ImageView. The constructor takes its arguments in alphabetical field order, which
 * any subclass must match exactly.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the "my" bottom sheet (MyDataPanel): the user's card and the entries that open other screens.
 */
public abstract class PanelMyLayoutBinding extends ViewDataBinding {
    /**
     * Despite the Layout suffix, this entry is a TextView, like most fields named with Layout
     * here; only cloudSpaceLayout, personInfoLayout, userLevelLayout and userMessageLayout are
     * LinearLayouts.
     */
    @NonNull
    public final android.widget.TextView aboutMeLayout;
    @NonNull
    public final android.widget.TextView availableSpace;
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.LinearLayout cloudSpaceLayout;
    @NonNull
    public final android.widget.TextView currentGrade;
    @NonNull
    public final android.widget.TextView directionLayout;
    @NonNull
    public final android.widget.TextView downloadListLayout;
    @NonNull
    public final android.widget.TextView drawListLayout;
    @NonNull
    public final android.widget.TextView exportFileLayout;
    @NonNull
    public final android.widget.TextView formTemplateLayout;
    /**
     * One of only two ProgressBars, alongside spaceProgress; currentGrade, nextGrade and
     * availableSpace are separate TextViews.
     */
    @NonNull
    public final android.widget.ProgressBar gradeProgress;
    @NonNull
    public final android.widget.TextView importFileLayout;
    @NonNull
    public final android.widget.TextView locationLayout;
    @NonNull
    public final android.widget.TextView mapSettingsLayout;
    /**
     * A TextView of its own, apart from the userMessageLayout LinearLayout.
     */
    @NonNull
    public final android.widget.TextView messageCountText;
    @NonNull
    public final android.widget.TextView nextGrade;
    @NonNull
    public final android.widget.LinearLayout personInfoLayout;
    @NonNull
    public final android.widget.TextView projectListLayout;
    @NonNull
    public final android.widget.TextView scanLayout;
    @NonNull
    public final android.widget.TextView shareLayout;
    @NonNull
    public final android.widget.ProgressBar spaceProgress;
    @NonNull
    public final android.widget.TextView themeLayout;
    @NonNull
    public final android.widget.TextView traceListLayout;
    @NonNull
    public final android.widget.TextView userInfo;
    @NonNull
    public final android.widget.LinearLayout userLevelLayout;
    @NonNull
    public final android.widget.LinearLayout userMessageLayout;
    @NonNull
    public final android.widget.TextView userName;
    /**
     * There are 27 parameters after the three base ones, and 20 of them share the TextView type,
     * so a shifted argument still compiles and lands in the wrong field.
     */
    public PanelMyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView aboutMeLayout
        , android.widget.TextView availableSpace
        , android.widget.ImageView avatar
        , android.widget.LinearLayout cloudSpaceLayout
        , android.widget.TextView currentGrade
        , android.widget.TextView directionLayout
        , android.widget.TextView downloadListLayout
        , android.widget.TextView drawListLayout
        , android.widget.TextView exportFileLayout
        , android.widget.TextView formTemplateLayout
        , android.widget.ProgressBar gradeProgress
        , android.widget.TextView importFileLayout
        , android.widget.TextView locationLayout
        , android.widget.TextView mapSettingsLayout
        , android.widget.TextView messageCountText
        , android.widget.TextView nextGrade
        , android.widget.LinearLayout personInfoLayout
        , android.widget.TextView projectListLayout
        , android.widget.TextView scanLayout
        , android.widget.TextView shareLayout
        , android.widget.ProgressBar spaceProgress
        , android.widget.TextView themeLayout
        , android.widget.TextView traceListLayout
        , android.widget.TextView userInfo
        , android.widget.LinearLayout userLevelLayout
        , android.widget.LinearLayout userMessageLayout
        , android.widget.TextView userName
    ) {
        // Fields are assigned in declaration order with no null checks, so the @NonNull promise
        // rests on the caller passing every view.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutMeLayout = aboutMeLayout;
        this.availableSpace = availableSpace;
        this.avatar = avatar;
        this.cloudSpaceLayout = cloudSpaceLayout;
        this.currentGrade = currentGrade;
        this.directionLayout = directionLayout;
        this.downloadListLayout = downloadListLayout;
        this.drawListLayout = drawListLayout;
        this.exportFileLayout = exportFileLayout;
        this.formTemplateLayout = formTemplateLayout;
        this.gradeProgress = gradeProgress;
        this.importFileLayout = importFileLayout;
        this.locationLayout = locationLayout;
        this.mapSettingsLayout = mapSettingsLayout;
        this.messageCountText = messageCountText;
        this.nextGrade = nextGrade;
        this.personInfoLayout = personInfoLayout;
        this.projectListLayout = projectListLayout;
        this.scanLayout = scanLayout;
        this.shareLayout = shareLayout;
        this.spaceProgress = spaceProgress;
        this.themeLayout = themeLayout;
        this.traceListLayout = traceListLayout;
        this.userInfo = userInfo;
        this.userLevelLayout = userLevelLayout;
        this.userMessageLayout = userMessageLayout;
        this.userName = userName;
    }
}

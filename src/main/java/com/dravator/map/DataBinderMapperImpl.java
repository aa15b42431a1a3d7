/*
 * Maps this module's 97 layout resources to their data binding classes and answers the lookups the
 * data binding runtime makes of a mapper. A static SparseIntArray turns each R.layout id into a
 * local number from 1 to 97. getDataBinder switches on that number, checks that the root view's
 * tag is the one string expected for that layout, and constructs the matching binding with the
 * caller's component and view. getLayoutId runs the other way, from a tag string back to an
 * R.layout id, through a HashMap keyed by the same tag strings. convertBrIdToString reads a
 * one-entry table, and collectDependencies returns six mappers from other packages for the runtime
 * to consult as well.
 */
package com.dravator.map;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravator.map.databinding.ActivityAccountLogOffBindingImpl;
import com.dravator.map.databinding.ActivityAccountManagerBindingImpl;
import com.dravator.map.databinding.ActivityChangeBindPhoneBindingImpl;
import com.dravator.map.databinding.ActivityCloudSpaceBindingImpl;
import com.dravator.map.databinding.ActivityCustomBaseMapListBindingImpl;
import com.dravator.map.databinding.ActivityCustomMapBindingImpl;
import com.dravator.map.databinding.ActivityDocDownloadedBindingImpl;
import com.dravator.map.databinding.ActivityDocumentBindingImpl;
import com.dravator.map.databinding.ActivityDownloadListBindingImpl;
import com.dravator.map.databinding.ActivityDownloadTileMapBindingImpl;
import com.dravator.map.databinding.ActivityDrawDetailBindingImpl;
import com.dravator.map.databinding.ActivityDrawListBindingImpl;
import com.dravator.map.databinding.ActivityDrawRemoteBindingImpl;
import com.dravator.map.databinding.ActivityDrawRemoteListBindingImpl;
import com.dravator.map.databinding.ActivityExportFileListBindingImpl;
import com.dravator.map.databinding.ActivityFieldCreateBindingImpl;
import com.dravator.map.databinding.ActivityFieldDbBindingImpl;
import com.dravator.map.databinding.ActivityFirstSelectIndustryBindingImpl;
import com.dravator.map.databinding.ActivityForgetLayoutBindingImpl;
import com.dravator.map.databinding.ActivityFormCreateBindingImpl;
import com.dravator.map.databinding.ActivityFormOnlineBindingImpl;
import com.dravator.map.databinding.ActivityFormPreviewBindingImpl;
import com.dravator.map.databinding.ActivityFormTemplateCreateBindingImpl;
import com.dravator.map.databinding.ActivityFormTemplateListBindingImpl;
import com.dravator.map.databinding.ActivityFormTemplatePreviewBindingImpl;
import com.dravator.map.databinding.ActivityFormTemplateRemoteBindingImpl;
import com.dravator.map.databinding.ActivityGrowthRecordBindingImpl;
import com.dravator.map.databinding.ActivityImportFileBindingImpl;
import com.dravator.map.databinding.ActivityInterestIndustryBindingImpl;
import com.dravator.map.databinding.ActivityKmlNodeListBindingImpl;
import com.dravator.map.databinding.ActivityLogOffVerifyCodeBindingImpl;
import com.dravator.map.databinding.ActivityMainBindingImpl;
import com.dravator.map.databinding.ActivityMapSettingBindingImpl;
import com.dravator.map.databinding.ActivityPdfDiaplayBindingImpl;
import com.dravator.map.databinding.ActivityProjectDescBindingImpl;
import com.dravator.map.databinding.ActivityProjectJoinTeamBindingImpl;
import com.dravator.map.databinding.ActivityProjectListBindingImpl;
import com.dravator.map.databinding.ActivityProjectMemberBindingImpl;
import com.dravator.map.databinding.ActivityProjectTeamApplyBindingImpl;
import com.dravator.map.databinding.ActivityProjectTeamCodeBindingImpl;
import com.dravator.map.databinding.ActivityProjectTeamNoticeBindingImpl;
import com.dravator.map.databinding.ActivityProjectTeamSettingBindingImpl;
import com.dravator.map.databinding.ActivityQrCodeLayoutBindingImpl;
import com.dravator.map.databinding.ActivityRecordDetailBindingImpl;
import com.dravator.map.databinding.ActivityRecordListBindingImpl;
import com.dravator.map.databinding.ActivityRemoteFormPreviewBindingImpl;
import com.dravator.map.databinding.ActivityScanLoginBindingImpl;
import com.dravator.map.databinding.ActivitySplashBindingImpl;
import com.dravator.map.databinding.ActivityTetCsvTemplateBindingImpl;
import com.dravator.map.databinding.ActivityTraceDetailBindingImpl;
import com.dravator.map.databinding.ActivityTraceListBindingImpl;
import com.dravator.map.databinding.ActivityTraceRemoteDirBindingImpl;
import com.dravator.map.databinding.ActivityTraceRemoteListBindingImpl;
import com.dravator.map.databinding.ActivityTraceStartLayoutBindingImpl;
import com.dravator.map.databinding.ActivityTvRenderHtmlBindingImpl;
import com.dravator.map.databinding.ActivityTxtImportParseBindingImpl;
import com.dravator.map.databinding.ActivityUserIndustrySelectBindingImpl;
import com.dravator.map.databinding.ActivityUserLevelBindingImpl;
import com.dravator.map.databinding.ActivityUserMessageBindingImpl;
import com.dravator.map.databinding.ActivityUserPersonInfoBindingImpl;
import com.dravator.map.databinding.ActivityUserPhoneLoginLayoutBindingImpl;
import com.dravator.map.databinding.FragmentBaseLayerBindingImpl;
import com.dravator.map.databinding.FragmentCustomMapBindingImpl;
import com.dravator.map.databinding.FragmentDataAnalysisBindingImpl;
import com.dravator.map.databinding.FragmentFormIndustryBindingImpl;
import com.dravator.map.databinding.FragmentSpecialLayersBindingImpl;
import com.dravator.map.databinding.FragmentTraceDataBindingImpl;
import com.dravator.map.databinding.FragmentUserLevelBannerBindingImpl;
import com.dravator.map.databinding.FragmentUserLevelVpIndicatorBindingImpl;
import com.dravator.map.databinding.MapCalloutViewLayoutBindingImpl;
import com.dravator.map.databinding.MapDotDynamicFormPanelLayoutBindingImpl;
import com.dravator.map.databinding.MapTfCalloutViewLayoutBindingImpl;
import com.dravator.map.databinding.PanelMyLayoutBindingImpl;
import com.dravator.map.databinding.PanelRecordLayoutBindingImpl;
import com.dravator.map.databinding.PanelToolLayoutBindingImpl;
import com.dravator.map.databinding.PopupCommonTipsLayoutBindingImpl;
import com.dravator.map.databinding.PopupDocumentFilterLayoutBindingImpl;
import com.dravator.map.databinding.PopupDownloadParamSetLayoutBindingImpl;
import com.dravator.map.databinding.PopupFormRuleLayoutBindingImpl;
import com.dravator.map.databinding.PopupFormSelectLayoutBindingImpl;
import com.dravator.map.databinding.PopupGeometryStyleSelectLayoutBindingImpl;
import com.dravator.map.databinding.PopupLineStyleLayoutBindingImpl;
import com.dravator.map.databinding.PopupMapLocationInfoLayoutBindingImpl;
import com.dravator.map.databinding.PopupMessageTipsLayoutBindingImpl;
import com.dravator.map.databinding.PopupMoveLocationLayoutBindingImpl;
import com.dravator.map.databinding.PopupNoteFieldSelectLayoutBindingImpl;
import com.dravator.map.databinding.PopupOpacityLayoutBindingImpl;
import com.dravator.map.databinding.PopupProjectCreateLayoutBindingImpl;
import com.dravator.map.databinding.PopupProjectFormSelectLayoutBindingImpl;
import com.dravator.map.databinding.PopupProjectShareQrcodeLayoutBindingImpl;
import com.dravator.map.databinding.PopupProjectTeamBannerLayoutBindingImpl;
import com.dravator.map.databinding.PopupPzCommonLayoutBindingImpl;
import com.dravator.map.databinding.PopupTwoInputLayoutBindingImpl;
import com.dravator.map.databinding.ProjectAttachPopupLayoutBindingImpl;
import com.dravator.map.databinding.ToolDownloadTileViewLayoutBindingImpl;
import com.dravator.map.databinding.ToolGcCpijViewLayoutBindingImpl;
import com.dravator.map.databinding.ToolMeasureLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: every table it reads is static and is filled by a static initializer,
 * so any two instances answer identically and the only per-call inputs are the arguments. Three
 * tables must agree entry for entry: layoutIds, the switch in getDataBinder, and
 * InnerLayoutIdLookup. Adding a layout therefore needs a new constant, a layoutIds entry, a case
 * with its tag string, and an sKeys entry. Leaving any of these out makes one direction of lookup
 * miss the layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 97 with no gaps or repeats, one per layout, in the same
   * alphabetical order as the imports and the switch cases. Zero is never assigned, because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder treats anything not above
   * zero as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTLOGOFF = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTMANAGER = 2;

  private static final int LAYOUT_ACTIVITYCHANGEBINDPHONE = 3;

  private static final int LAYOUT_ACTIVITYCLOUDSPACE = 4;

  private static final int LAYOUT_ACTIVITYCUSTOMBASEMAPLIST = 5;

  private static final int LAYOUT_ACTIVITYCUSTOMMAP = 6;

  private static final int LAYOUT_ACTIVITYDOCDOWNLOADED = 7;

  private static final int LAYOUT_ACTIVITYDOCUMENT = 8;

  private static final int LAYOUT_ACTIVITYDOWNLOADLIST = 9;

  private static final int LAYOUT_ACTIVITYDOWNLOADTILEMAP = 10;

  private static final int LAYOUT_ACTIVITYDRAWDETAIL = 11;

  private static final int LAYOUT_ACTIVITYDRAWLIST = 12;

  private static final int LAYOUT_ACTIVITYDRAWREMOTE = 13;

  private static final int LAYOUT_ACTIVITYDRAWREMOTELIST = 14;

  private static final int LAYOUT_ACTIVITYEXPORTFILELIST = 15;

  private static final int LAYOUT_ACTIVITYFIELDCREATE = 16;

  private static final int LAYOUT_ACTIVITYFIELDDB = 17;

  private static final int LAYOUT_ACTIVITYFIRSTSELECTINDUSTRY = 18;

  private static final int LAYOUT_ACTIVITYFORGETLAYOUT = 19;

  private static final int LAYOUT_ACTIVITYFORMCREATE = 20;

  private static final int LAYOUT_ACTIVITYFORMONLINE = 21;

  private static final int LAYOUT_ACTIVITYFORMPREVIEW = 22;

  private static final int LAYOUT_ACTIVITYFORMTEMPLATECREATE = 23;

  private static final int LAYOUT_ACTIVITYFORMTEMPLATELIST = 24;

  private static final int LAYOUT_ACTIVITYFORMTEMPLATEPREVIEW = 25;

  private static final int LAYOUT_ACTIVITYFORMTEMPLATEREMOTE = 26;

  private static final int LAYOUT_ACTIVITYGROWTHRECORD = 27;

  private static final int LAYOUT_ACTIVITYIMPORTFILE = 28;

  private static final int LAYOUT_ACTIVITYINTERESTINDUSTRY = 29;

  private static final int LAYOUT_ACTIVITYKMLNODELIST = 30;

  private static final int LAYOUT_ACTIVITYLOGOFFVERIFYCODE = 31;

  /**
   * These constants are private and serve only as layoutIds values and switch labels. Their exact
   * values matter only in being distinct and positive, and in each constant staying paired with
   * its own case.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 32;

  private static final int LAYOUT_ACTIVITYMAPSETTING = 33;

  private static final int LAYOUT_ACTIVITYPDFDIAPLAY = 34;

  private static final int LAYOUT_ACTIVITYPROJECTDESC = 35;

  private static final int LAYOUT_ACTIVITYPROJECTJOINTEAM = 36;

  private static final int LAYOUT_ACTIVITYPROJECTLIST = 37;

  private static final int LAYOUT_ACTIVITYPROJECTMEMBER = 38;

  private static final int LAYOUT_ACTIVITYPROJECTTEAMAPPLY = 39;

  private static final int LAYOUT_ACTIVITYPROJECTTEAMCODE = 40;

  private static final int LAYOUT_ACTIVITYPROJECTTEAMNOTICE = 41;

  private static final int LAYOUT_ACTIVITYPROJECTTEAMSETTING = 42;

  private static final int LAYOUT_ACTIVITYQRCODELAYOUT = 43;

  private static final int LAYOUT_ACTIVITYRECORDDETAIL = 44;

  private static final int LAYOUT_ACTIVITYRECORDLIST = 45;

  private static final int LAYOUT_ACTIVITYREMOTEFORMPREVIEW = 46;

  private static final int LAYOUT_ACTIVITYSCANLOGIN = 47;

  private static final int LAYOUT_ACTIVITYSPLASH = 48;

  private static final int LAYOUT_ACTIVITYTETCSVTEMPLATE = 49;

  private static final int LAYOUT_ACTIVITYTRACEDETAIL = 50;

  private static final int LAYOUT_ACTIVITYTRACELIST = 51;

  private static final int LAYOUT_ACTIVITYTRACEREMOTEDIR = 52;

  private static final int LAYOUT_ACTIVITYTRACEREMOTELIST = 53;

  private static final int LAYOUT_ACTIVITYTRACESTARTLAYOUT = 54;

  private static final int LAYOUT_ACTIVITYTVRENDERHTML = 55;

  private static final int LAYOUT_ACTIVITYTXTIMPORTPARSE = 56;

  private static final int LAYOUT_ACTIVITYUSERINDUSTRYSELECT = 57;

  private static final int LAYOUT_ACTIVITYUSERLEVEL = 58;

  private static final int LAYOUT_ACTIVITYUSERMESSAGE = 59;

  private static final int LAYOUT_ACTIVITYUSERPERSONINFO = 60;

  private static final int LAYOUT_ACTIVITYUSERPHONELOGINLAYOUT = 61;

  /**
   * Numbers 62 to 69 cover the fragment_ layouts, after the 61 activity_ layouts. The grouping
   * follows the name prefix only and changes nothing in how a layout is bound.
   */
  private static final int LAYOUT_FRAGMENTBASELAYER = 62;

  private static final int LAYOUT_FRAGMENTCUSTOMMAP = 63;

  private static final int LAYOUT_FRAGMENTDATAANALYSIS = 64;

  private static final int LAYOUT_FRAGMENTFORMINDUSTRY = 65;

  private static final int LAYOUT_FRAGMENTSPECIALLAYERS = 66;

  private static final int LAYOUT_FRAGMENTTRACEDATA = 67;

  private static final int LAYOUT_FRAGMENTUSERLEVELBANNER = 68;

  private static final int LAYOUT_FRAGMENTUSERLEVELVPINDICATOR = 69;

  /**
   * Numbers 70 to 72 cover the map_ layouts and 73 to 75 the panel_ layouts. They go through the
   * same tag-check-then-construct path as the activities.
   */
  private static final int LAYOUT_MAPCALLOUTVIEWLAYOUT = 70;

  private static final int LAYOUT_MAPDOTDYNAMICFORMPANELLAYOUT = 71;

  private static final int LAYOUT_MAPTFCALLOUTVIEWLAYOUT = 72;

  private static final int LAYOUT_PANELMYLAYOUT = 73;

  private static final int LAYOUT_PANELRECORDLAYOUT = 74;

  private static final int LAYOUT_PANELTOOLLAYOUT = 75;

  /**
   * Numbers 76 to 93 cover the popup_ layouts. project_attach_popup_layout follows at 94 because
   * its name starts with project, which sorts after popup.
   */
  private static final int LAYOUT_POPUPCOMMONTIPSLAYOUT = 76;

  private static final int LAYOUT_POPUPDOCUMENTFILTERLAYOUT = 77;

  private static final int LAYOUT_POPUPDOWNLOADPARAMSETLAYOUT = 78;

  private static final int LAYOUT_POPUPFORMRULELAYOUT = 79;

  private static final int LAYOUT_POPUPFORMSELECTLAYOUT = 80;

  private static final int LAYOUT_POPUPGEOMETRYSTYLESELECTLAYOUT = 81;

  private static final int LAYOUT_POPUPLINESTYLELAYOUT = 82;

  private static final int LAYOUT_POPUPMAPLOCATIONINFOLAYOUT = 83;

  private static final int LAYOUT_POPUPMESSAGETIPSLAYOUT = 84;

  private static final int LAYOUT_POPUPMOVELOCATIONLAYOUT = 85;

  private static final int LAYOUT_POPUPNOTEFIELDSELECTLAYOUT = 86;

  private static final int LAYOUT_POPUPOPACITYLAYOUT = 87;

  private static final int LAYOUT_POPUPPROJECTCREATELAYOUT = 88;

  private static final int LAYOUT_POPUPPROJECTFORMSELECTLAYOUT = 89;

  private static final int LAYOUT_POPUPPROJECTSHAREQRCODELAYOUT = 90;

  private static final int LAYOUT_POPUPPROJECTTEAMBANNERLAYOUT = 91;

  private static final int LAYOUT_POPUPPZCOMMONLAYOUT = 92;

  private static final int LAYOUT_POPUPTWOINPUTLAYOUT = 93;

  private static final int LAYOUT_PROJECTATTACHPOPUPLAYOUT = 94;

  /**
   * Numbers 95 to 97 cover the tool_ layouts and close the sequence.
   */
  private static final int LAYOUT_TOOLDOWNLOADTILEVIEWLAYOUT = 95;

  private static final int LAYOUT_TOOLGCCPIJVIEWLAYOUT = 96;

  /**
   * 97 is the highest local number and equals the count of layouts. It is also the initial
   * capacity given to layoutIds and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_TOOLMEASURELAYOUT = 97;

  /**
   * Translates R.layout resource ids, whose values this class never relies on, into the dense
   * 1-to-97 numbers the switch uses. It is filled once in the static block below with 97 entries,
   * matching the capacity passed here. getDataBinder reads it as a plain lookup and never writes
   * to it.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(97);

  static {
    // Each put pairs a layout resource with its local number. The order of the puts does not
    // matter, because SparseIntArray keeps its keys sorted and finds them by binary search. Each
    // R.layout id must appear only once, since a second put for the same key would overwrite the
    // first and leave one constant unreachable.
    layoutIds.put(R.layout.activity_account_log_off, LAYOUT_ACTIVITYACCOUNTLOGOFF);
    layoutIds.put(R.layout.activity_account_manager, LAYOUT_ACTIVITYACCOUNTMANAGER);
    layoutIds.put(R.layout.activity_change_bind_phone, LAYOUT_ACTIVITYCHANGEBINDPHONE);
    layoutIds.put(R.layout.activity_cloud_space, LAYOUT_ACTIVITYCLOUDSPACE);
    layoutIds.put(R.layout.activity_custom_base_map_list, LAYOUT_ACTIVITYCUSTOMBASEMAPLIST);
    layoutIds.put(R.layout.activity_custom_map, LAYOUT_ACTIVITYCUSTOMMAP);
    layoutIds.put(R.layout.activity_doc_downloaded, LAYOUT_ACTIVITYDOCDOWNLOADED);
    layoutIds.put(R.layout.activity_document, LAYOUT_ACTIVITYDOCUMENT);
    layoutIds.put(R.layout.activity_download_list, LAYOUT_ACTIVITYDOWNLOADLIST);
    layoutIds.put(R.layout.activity_download_tile_map, LAYOUT_ACTIVITYDOWNLOADTILEMAP);
    layoutIds.put(R.layout.activity_draw_detail, LAYOUT_ACTIVITYDRAWDETAIL);
    layoutIds.put(R.layout.activity_draw_list, LAYOUT_ACTIVITYDRAWLIST);
    layoutIds.put(R.layout.activity_draw_remote, LAYOUT_ACTIVITYDRAWREMOTE);
    layoutIds.put(R.layout.activity_draw_remote_list, LAYOUT_ACTIVITYDRAWREMOTELIST);
    layoutIds.put(R.layout.activity_export_file_list, LAYOUT_ACTIVITYEXPORTFILELIST);
    layoutIds.put(R.layout.activity_field_create, LAYOUT_ACTIVITYFIELDCREATE);
    layoutIds.put(R.layout.activity_field_db, LAYOUT_ACTIVITYFIELDDB);
    layoutIds.put(R.layout.activity_first_select_industry, LAYOUT_ACTIVITYFIRSTSELECTINDUSTRY);
    layoutIds.put(R.layout.activity_forget_layout, LAYOUT_ACTIVITYFORGETLAYOUT);
    layoutIds.put(R.layout.activity_form_create, LAYOUT_ACTIVITYFORMCREATE);
    layoutIds.put(R.layout.activity_form_online, LAYOUT_ACTIVITYFORMONLINE);
    layoutIds.put(R.layout.activity_form_preview, LAYOUT_ACTIVITYFORMPREVIEW);
    layoutIds.put(R.layout.activity_form_template_create, LAYOUT_ACTIVITYFORMTEMPLATECREATE);
    layoutIds.put(R.layout.activity_form_template_list, LAYOUT_ACTIVITYFORMTEMPLATELIST);
    layoutIds.put(R.layout.activity_form_template_preview, LAYOUT_ACTIVITYFORMTEMPLATEPREVIEW);
    layoutIds.put(R.layout.activity_form_template_remote, LAYOUT_ACTIVITYFORMTEMPLATEREMOTE);
    layoutIds.put(R.layout.activity_growth_record, LAYOUT_ACTIVITYGROWTHRECORD);
    layoutIds.put(R.layout.activity_import_file, LAYOUT_ACTIVITYIMPORTFILE);
    layoutIds.put(R.layout.activity_interest_industry, LAYOUT_ACTIVITYINTERESTINDUSTRY);
    layoutIds.put(R.layout.activity_kml_node_list, LAYOUT_ACTIVITYKMLNODELIST);
    layoutIds.put(R.layout.activity_log_off_verify_code, LAYOUT_ACTIVITYLOGOFFVERIFYCODE);
    // Worked example: getDataBinder(component, view, R.layout.activity_main) reads 32 from this
    // entry, which selects the LAYOUT_ACTIVITYMAIN case in the switch.
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_map_setting, LAYOUT_ACTIVITYMAPSETTING);
    layoutIds.put(R.layout.activity_pdf_diaplay, LAYOUT_ACTIVITYPDFDIAPLAY);
    layoutIds.put(R.layout.activity_project_desc, LAYOUT_ACTIVITYPROJECTDESC);
    layoutIds.put(R.layout.activity_project_join_team, LAYOUT_ACTIVITYPROJECTJOINTEAM);
    layoutIds.put(R.layout.activity_project_list, LAYOUT_ACTIVITYPROJECTLIST);
    layoutIds.put(R.layout.activity_project_member, LAYOUT_ACTIVITYPROJECTMEMBER);
    layoutIds.put(R.layout.activity_project_team_apply, LAYOUT_ACTIVITYPROJECTTEAMAPPLY);
    layoutIds.put(R.layout.activity_project_team_code, LAYOUT_ACTIVITYPROJECTTEAMCODE);
    layoutIds.put(R.layout.activity_project_team_notice, LAYOUT_ACTIVITYPROJECTTEAMNOTICE);
    layoutIds.put(R.layout.activity_project_team_setting, LAYOUT_ACTIVITYPROJECTTEAMSETTING);
    layoutIds.put(R.layout.activity_qr_code_layout, LAYOUT_ACTIVITYQRCODELAYOUT);
    layoutIds.put(R.layout.activity_record_detail, LAYOUT_ACTIVITYRECORDDETAIL);
    layoutIds.put(R.layout.activity_record_list, LAYOUT_ACTIVITYRECORDLIST);
    layoutIds.put(R.layout.activity_remote_form_preview, LAYOUT_ACTIVITYREMOTEFORMPREVIEW);
    layoutIds.put(R.layout.activity_scan_login, LAYOUT_ACTIVITYSCANLOGIN);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_tet_csv_template, LAYOUT_ACTIVITYTETCSVTEMPLATE);
    layoutIds.put(R.layout.activity_trace_detail, LAYOUT_ACTIVITYTRACEDETAIL);
    layoutIds.put(R.layout.activity_trace_list, LAYOUT_ACTIVITYTRACELIST);
    layoutIds.put(R.layout.activity_trace_remote_dir, LAYOUT_ACTIVITYTRACEREMOTEDIR);
    layoutIds.put(R.layout.activity_trace_remote_list, LAYOUT_ACTIVITYTRACEREMOTELIST);
    layoutIds.put(R.layout.activity_trace_start_layout, LAYOUT_ACTIVITYTRACESTARTLAYOUT);
    layoutIds.put(R.layout.activity_tv_render_html, LAYOUT_ACTIVITYTVRENDERHTML);
    layoutIds.put(R.layout.activity_txt_import_parse, LAYOUT_ACTIVITYTXTIMPORTPARSE);
    layoutIds.put(R.layout.activity_user_industry_select, LAYOUT_ACTIVITYUSERINDUSTRYSELECT);
    layoutIds.put(R.layout.activity_user_level, LAYOUT_ACTIVITYUSERLEVEL);
    layoutIds.put(R.layout.activity_user_message, LAYOUT_ACTIVITYUSERMESSAGE);
    layoutIds.put(R.layout.activity_user_person_info, LAYOUT_ACTIVITYUSERPERSONINFO);
    layoutIds.put(R.layout.activity_user_phone_login_layout, LAYOUT_ACTIVITYUSERPHONELOGINLAYOUT);
    layoutIds.put(R.layout.fragment_base_layer, LAYOUT_FRAGMENTBASELAYER);
    layoutIds.put(R.layout.fragment_custom_map, LAYOUT_FRAGMENTCUSTOMMAP);
    layoutIds.put(R.layout.fragment_data_analysis, LAYOUT_FRAGMENTDATAANALYSIS);
    layoutIds.put(R.layout.fragment_form_industry, LAYOUT_FRAGMENTFORMINDUSTRY);
    layoutIds.put(R.layout.fragment_special_layers, LAYOUT_FRAGMENTSPECIALLAYERS);
    layoutIds.put(R.layout.fragment_trace_data, LAYOUT_FRAGMENTTRACEDATA);
    layoutIds.put(R.layout.fragment_user_level_banner, LAYOUT_FRAGMENTUSERLEVELBANNER);
    layoutIds.put(R.layout.fragment_user_level_vp_indicator, LAYOUT_FRAGMENTUSERLEVELVPINDICATOR);
    layoutIds.put(R.layout.map_callout_view_layout, LAYOUT_MAPCALLOUTVIEWLAYOUT);
    layoutIds.put(R.layout.map_dot_dynamic_form_panel_layout, LAYOUT_MAPDOTDYNAMICFORMPANELLAYOUT);
    layoutIds.put(R.layout.map_tf_callout_view_layout, LAYOUT_MAPTFCALLOUTVIEWLAYOUT);
    layoutIds.put(R.layout.panel_my_layout, LAYOUT_PANELMYLAYOUT);
    layoutIds.put(R.layout.panel_record_layout, LAYOUT_PANELRECORDLAYOUT);
    layoutIds.put(R.layout.panel_tool_layout, LAYOUT_PANELTOOLLAYOUT);
    layoutIds.put(R.layout.popup_common_tips_layout, LAYOUT_POPUPCOMMONTIPSLAYOUT);
    layoutIds.put(R.layout.popup_document_filter_layout, LAYOUT_POPUPDOCUMENTFILTERLAYOUT);
    layoutIds.put(R.layout.popup_download_param_set_layout, LAYOUT_POPUPDOWNLOADPARAMSETLAYOUT);
    layoutIds.put(R.layout.popup_form_rule_layout, LAYOUT_POPUPFORMRULELAYOUT);
    layoutIds.put(R.layout.popup_form_select_layout, LAYOUT_POPUPFORMSELECTLAYOUT);
    layoutIds.put(R.layout.popup_geometry_style_select_layout, LAYOUT_POPUPGEOMETRYSTYLESELECTLAYOUT);
    layoutIds.put(R.layout.popup_line_style_layout, LAYOUT_POPUPLINESTYLELAYOUT);
    layoutIds.put(R.layout.popup_map_location_info_layout, LAYOUT_POPUPMAPLOCATIONINFOLAYOUT);
    layoutIds.put(R.layout.popup_message_tips_layout, LAYOUT_POPUPMESSAGETIPSLAYOUT);
    layoutIds.put(R.layout.popup_move_location_layout, LAYOUT_POPUPMOVELOCATIONLAYOUT);
    layoutIds.put(R.layout.popup_note_field_select_layout, LAYOUT_POPUPNOTEFIELDSELECTLAYOUT);
    layoutIds.put(R.layout.popup_opacity_layout, LAYOUT_POPUPOPACITYLAYOUT);
    layoutIds.put(R.layout.popup_project_create_layout, LAYOUT_POPUPPROJECTCREATELAYOUT);
    layoutIds.put(R.layout.popup_project_form_select_layout, LAYOUT_POPUPPROJECTFORMSELECTLAYOUT);
    layoutIds.put(R.layout.popup_project_share_qrcode_layout, LAYOUT_POPUPPROJECTSHAREQRCODELAYOUT);
    layoutIds.put(R.layout.popup_project_team_banner_layout, LAYOUT_POPUPPROJECTTEAMBANNERLAYOUT);
    layoutIds.put(R.layout.popup_pz_common_layout, LAYOUT_POPUPPZCOMMONLAYOUT);
    layoutIds.put(R.layout.popup_two_input_layout, LAYOUT_POPUPTWOINPUTLAYOUT);
    layoutIds.put(R.layout.project_attach_popup_layout, LAYOUT_PROJECTATTACHPOPUPLAYOUT);
    layoutIds.put(R.layout.tool_download_tile_view_layout, LAYOUT_TOOLDOWNLOADTILEVIEWLAYOUT);
    layoutIds.put(R.layout.tool_gc_cpij_view_layout, LAYOUT_TOOLGCCPIJVIEWLAYOUT);
    // Last of the 97 entries, so layoutIds now holds one key per constant above. Any R.layout id
    // not listed here reads back as 0.
    layoutIds.put(R.layout.tool_measure_layout, LAYOUT_TOOLMEASURELAYOUT);
  }

  /**
   * Builds the binding for a single root view. The caller passes the layout resource id and the
   * view whose tag identifies the layout. The result is a new binding object on every successful
   * call, and null when layoutId is not one of this mapper's 97 layouts. It throws when the id is
   * known but the view's tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is absent, so an unknown id, including 0 itself,
    // yields 0 here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only ids present in layoutIds pass this test. All others go straight to the return null at
    // the end without touching the view, so a null view causes no error on that path.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared against a fixed string in the chosen case. It is typed
      // Object, and because equals is called on the string literal, a tag of any other type simply
      // fails the match instead of throwing.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so this throws a RuntimeException
      // for every layout in the table before the switch is reached. If view itself is null, getTag
      // on the line above throws first.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value layoutIds can return has a case here, so the switch never falls through for a
      // positive number. Each case either returns a binding or throws, and none breaks out to the
      // return null below.
      switch(localizedLayoutId) {
        // Each case follows one pattern. It compares the tag with the string built from the
        // layout's name. On a match it constructs that layout's binding class with the caller's
        // component and view. Otherwise it throws IllegalArgumentException quoting the layout name
        // and the tag received.
        case  LAYOUT_ACTIVITYACCOUNTLOGOFF: {
          // The accepted tag is layout/ followed by the layout resource name and the suffix _0.
          // This is the same string used as the key in InnerLayoutIdLookup, so getLayoutId and
          // this check agree on what a valid tag is.
          if ("layout/activity_account_log_off_0".equals(tag)) {
            return new ActivityAccountLogOffBindingImpl(component, view);
          }
          // Reached only when the id was recognised but the tag differed, for example when a view
          // whose tag belongs to another layout is passed with this id. The message includes the
          // received tag so the mismatch is visible.
          throw new IllegalArgumentException("The tag for activity_account_log_off is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTMANAGER: {
          if ("layout/activity_account_manager_0".equals(tag)) {
            return new ActivityAccountManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEBINDPHONE: {
          if ("layout/activity_change_bind_phone_0".equals(tag)) {
            return new ActivityChangeBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDSPACE: {
          if ("layout/activity_cloud_space_0".equals(tag)) {
            return new ActivityCloudSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_space is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMBASEMAPLIST: {
          if ("layout/activity_custom_base_map_list_0".equals(tag)) {
            return new ActivityCustomBaseMapListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_base_map_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMMAP: {
          if ("layout/activity_custom_map_0".equals(tag)) {
            return new ActivityCustomMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCDOWNLOADED: {
          if ("layout/activity_doc_downloaded_0".equals(tag)) {
            return new ActivityDocDownloadedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_downloaded is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENT: {
          if ("layout/activity_document_0".equals(tag)) {
            return new ActivityDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADLIST: {
          if ("layout/activity_download_list_0".equals(tag)) {
            return new ActivityDownloadListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADTILEMAP: {
          if ("layout/activity_download_tile_map_0".equals(tag)) {
            return new ActivityDownloadTileMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_tile_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAWDETAIL: {
          if ("layout/activity_draw_detail_0".equals(tag)) {
            return new ActivityDrawDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_draw_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAWLIST: {
          if ("layout/activity_draw_list_0".equals(tag)) {
            return new ActivityDrawListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_draw_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAWREMOTE: {
          if ("layout/activity_draw_remote_0".equals(tag)) {
            return new ActivityDrawRemoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_draw_remote is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAWREMOTELIST: {
          if ("layout/activity_draw_remote_list_0".equals(tag)) {
            return new ActivityDrawRemoteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_draw_remote_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPORTFILELIST: {
          if ("layout/activity_export_file_list_0".equals(tag)) {
            return new ActivityExportFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_export_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIELDCREATE: {
          if ("layout/activity_field_create_0".equals(tag)) {
            return new ActivityFieldCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_field_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIELDDB: {
          if ("layout/activity_field_db_0".equals(tag)) {
            return new ActivityFieldDbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_field_db is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRSTSELECTINDUSTRY: {
          if ("layout/activity_first_select_industry_0".equals(tag)) {
            return new ActivityFirstSelectIndustryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_select_industry is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETLAYOUT: {
          if ("layout/activity_forget_layout_0".equals(tag)) {
            return new ActivityForgetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMCREATE: {
          if ("layout/activity_form_create_0".equals(tag)) {
            return new ActivityFormCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_form_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMONLINE: {
          if ("layout/activity_form_online_0".equals(tag)) {
            return new ActivityFormOnlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_form_online is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMPREVIEW: {
          if ("layout/activity_form_preview_0".equals(tag)) {
            return new ActivityFormPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_form_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMTEMPLATECREATE: {
          if ("layout/activity_form_template_create_0".equals(tag)) {
            return new ActivityFormTemplateCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_form_template_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMTEMPLATELIST: {
          if ("layout/activity_form_template_list_0".equals(tag)) {
            return new ActivityFormTemplateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_form_template_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMTEMPLATEPREVIEW: {
          if ("layout/activity_form_template_preview_0".equals(tag)) {
            return new ActivityFormTemplatePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_form_template_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMTEMPLATEREMOTE: {
          if ("layout/activity_form_template_remote_0".equals(tag)) {
            return new ActivityFormTemplateRemoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_form_template_remote is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROWTHRECORD: {
          if ("layout/activity_growth_record_0".equals(tag)) {
            return new ActivityGrowthRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_growth_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMPORTFILE: {
          if ("layout/activity_import_file_0".equals(tag)) {
            return new ActivityImportFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_import_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERESTINDUSTRY: {
          if ("layout/activity_interest_industry_0".equals(tag)) {
            return new ActivityInterestIndustryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interest_industry is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKMLNODELIST: {
          if ("layout/activity_kml_node_list_0".equals(tag)) {
            return new ActivityKmlNodeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kml_node_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOFFVERIFYCODE: {
          if ("layout/activity_log_off_verify_code_0".equals(tag)) {
            return new ActivityLogOffVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_off_verify_code is invalid. Received: " + tag);
        }
        // Worked example continued: with layoutId R.layout.activity_main the local number is 32. A
        // root tagged layout/activity_main_0 yields a new ActivityMainBindingImpl. A root tagged
        // layout/activity_splash_0 throws with that tag in the message, even though it is a valid
        // tag for another layout, because only the string for this case is accepted.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPSETTING: {
          if ("layout/activity_map_setting_0".equals(tag)) {
            return new ActivityMapSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_setting is invalid. Received: " + tag);
        }
        // The tag string keeps the layout's spelling pdf_diaplay exactly. Renaming that layout
        // means changing this string, the constant, the layoutIds key and the sKeys entry
        // together.
        case  LAYOUT_ACTIVITYPDFDIAPLAY: {
          if ("layout/activity_pdf_diaplay_0".equals(tag)) {
            return new ActivityPdfDiaplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_diaplay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTDESC: {
          if ("layout/activity_project_desc_0".equals(tag)) {
            return new ActivityProjectDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTJOINTEAM: {
          if ("layout/activity_project_join_team_0".equals(tag)) {
            return new ActivityProjectJoinTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_join_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTLIST: {
          if ("layout/activity_project_list_0".equals(tag)) {
            return new ActivityProjectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTMEMBER: {
          if ("layout/activity_project_member_0".equals(tag)) {
            return new ActivityProjectMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTTEAMAPPLY: {
          if ("layout/activity_project_team_apply_0".equals(tag)) {
            return new ActivityProjectTeamApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_team_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTTEAMCODE: {
          if ("layout/activity_project_team_code_0".equals(tag)) {
            return new ActivityProjectTeamCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_team_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTTEAMNOTICE: {
          if ("layout/activity_project_team_notice_0".equals(tag)) {
            return new ActivityProjectTeamNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_team_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTTEAMSETTING: {
          if ("layout/activity_project_team_setting_0".equals(tag)) {
            return new ActivityProjectTeamSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_team_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODELAYOUT: {
          if ("layout/activity_qr_code_layout_0".equals(tag)) {
            return new ActivityQrCodeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDDETAIL: {
          if ("layout/activity_record_detail_0".equals(tag)) {
            return new ActivityRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDLIST: {
          if ("layout/activity_record_list_0".equals(tag)) {
            return new ActivityRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOTEFORMPREVIEW: {
          if ("layout/activity_remote_form_preview_0".equals(tag)) {
            return new ActivityRemoteFormPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_form_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANLOGIN: {
          if ("layout/activity_scan_login_0".equals(tag)) {
            return new ActivityScanLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // tet_csv_template is likewise matched character for character. The comparison is
        // case-sensitive and does no prefix or partial matching.
        case  LAYOUT_ACTIVITYTETCSVTEMPLATE: {
          if ("layout/activity_tet_csv_template_0".equals(tag)) {
            return new ActivityTetCsvTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tet_csv_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEDETAIL: {
          if ("layout/activity_trace_detail_0".equals(tag)) {
            return new ActivityTraceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACELIST: {
          if ("layout/activity_trace_list_0".equals(tag)) {
            return new ActivityTraceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEREMOTEDIR: {
          if ("layout/activity_trace_remote_dir_0".equals(tag)) {
            return new ActivityTraceRemoteDirBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_remote_dir is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACEREMOTELIST: {
          if ("layout/activity_trace_remote_list_0".equals(tag)) {
            return new ActivityTraceRemoteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_remote_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACESTARTLAYOUT: {
          if ("layout/activity_trace_start_layout_0".equals(tag)) {
            return new ActivityTraceStartLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trace_start_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTVRENDERHTML: {
          if ("layout/activity_tv_render_html_0".equals(tag)) {
            return new ActivityTvRenderHtmlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tv_render_html is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTXTIMPORTPARSE: {
          if ("layout/activity_txt_import_parse_0".equals(tag)) {
            return new ActivityTxtImportParseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_txt_import_parse is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINDUSTRYSELECT: {
          if ("layout/activity_user_industry_select_0".equals(tag)) {
            return new ActivityUserIndustrySelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_industry_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERLEVEL: {
          if ("layout/activity_user_level_0".equals(tag)) {
            return new ActivityUserLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERMESSAGE: {
          if ("layout/activity_user_message_0".equals(tag)) {
            return new ActivityUserMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPERSONINFO: {
          if ("layout/activity_user_person_info_0".equals(tag)) {
            return new ActivityUserPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPHONELOGINLAYOUT: {
          if ("layout/activity_user_phone_login_layout_0".equals(tag)) {
            return new ActivityUserPhoneLoginLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_phone_login_layout is invalid. Received: " + tag);
        }
        // Fragment layouts start here and are checked exactly like the activity layouts above,
        // with the same tag form.
        case  LAYOUT_FRAGMENTBASELAYER: {
          if ("layout/fragment_base_layer_0".equals(tag)) {
            return new FragmentBaseLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_layer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMMAP: {
          if ("layout/fragment_custom_map_0".equals(tag)) {
            return new FragmentCustomMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAANALYSIS: {
          if ("layout/fragment_data_analysis_0".equals(tag)) {
            return new FragmentDataAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMINDUSTRY: {
          if ("layout/fragment_form_industry_0".equals(tag)) {
            return new FragmentFormIndustryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_industry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPECIALLAYERS: {
          if ("layout/fragment_special_layers_0".equals(tag)) {
            return new FragmentSpecialLayersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_special_layers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACEDATA: {
          if ("layout/fragment_trace_data_0".equals(tag)) {
            return new FragmentTraceDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trace_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERLEVELBANNER: {
          if ("layout/fragment_user_level_banner_0".equals(tag)) {
            return new FragmentUserLevelBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_level_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERLEVELVPINDICATOR: {
          if ("layout/fragment_user_level_vp_indicator_0".equals(tag)) {
            return new FragmentUserLevelVpIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_level_vp_indicator is invalid. Received: " + tag);
        }
        // Only the view passed in is inspected. Tags on its children are not read by this method,
        // so the caller must pass the root that carries the layout tag.
        case  LAYOUT_MAPCALLOUTVIEWLAYOUT: {
          if ("layout/map_callout_view_layout_0".equals(tag)) {
            return new MapCalloutViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_callout_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPDOTDYNAMICFORMPANELLAYOUT: {
          if ("layout/map_dot_dynamic_form_panel_layout_0".equals(tag)) {
            return new MapDotDynamicFormPanelLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_dot_dynamic_form_panel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPTFCALLOUTVIEWLAYOUT: {
          if ("layout/map_tf_callout_view_layout_0".equals(tag)) {
            return new MapTfCalloutViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_tf_callout_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PANELMYLAYOUT: {
          if ("layout/panel_my_layout_0".equals(tag)) {
            return new PanelMyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_my_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PANELRECORDLAYOUT: {
          if ("layout/panel_record_layout_0".equals(tag)) {
            return new PanelRecordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_record_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PANELTOOLLAYOUT: {
          if ("layout/panel_tool_layout_0".equals(tag)) {
            return new PanelToolLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_tool_layout is invalid. Received: " + tag);
        }
        // Popup layouts are handled the same way. There is no fallback, so a popup root with the
        // wrong tag throws instead of returning null.
        case  LAYOUT_POPUPCOMMONTIPSLAYOUT: {
          if ("layout/popup_common_tips_layout_0".equals(tag)) {
            return new PopupCommonTipsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_common_tips_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDOCUMENTFILTERLAYOUT: {
          if ("layout/popup_document_filter_layout_0".equals(tag)) {
            return new PopupDocumentFilterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_document_filter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDOWNLOADPARAMSETLAYOUT: {
          if ("layout/popup_download_param_set_layout_0".equals(tag)) {
            return new PopupDownloadParamSetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_download_param_set_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPFORMRULELAYOUT: {
          if ("layout/popup_form_rule_layout_0".equals(tag)) {
            return new PopupFormRuleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_form_rule_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPFORMSELECTLAYOUT: {
          if ("layout/popup_form_select_layout_0".equals(tag)) {
            return new PopupFormSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_form_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPGEOMETRYSTYLESELECTLAYOUT: {
          if ("layout/popup_geometry_style_select_layout_0".equals(tag)) {
            return new PopupGeometryStyleSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_geometry_style_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPLINESTYLELAYOUT: {
          if ("layout/popup_line_style_layout_0".equals(tag)) {
            return new PopupLineStyleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_line_style_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPMAPLOCATIONINFOLAYOUT: {
          if ("layout/popup_map_location_info_layout_0".equals(tag)) {
            return new PopupMapLocationInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_map_location_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPMESSAGETIPSLAYOUT: {
          if ("layout/popup_message_tips_layout_0".equals(tag)) {
            return new PopupMessageTipsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_message_tips_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPMOVELOCATIONLAYOUT: {
          if ("layout/popup_move_location_layout_0".equals(tag)) {
            return new PopupMoveLocationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_move_location_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPNOTEFIELDSELECTLAYOUT: {
          if ("layout/popup_note_field_select_layout_0".equals(tag)) {
            return new PopupNoteFieldSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_note_field_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPOPACITYLAYOUT: {
          if ("layout/popup_opacity_layout_0".equals(tag)) {
            return new PopupOpacityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_opacity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPROJECTCREATELAYOUT: {
          if ("layout/popup_project_create_layout_0".equals(tag)) {
            return new PopupProjectCreateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_project_create_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPROJECTFORMSELECTLAYOUT: {
          if ("layout/popup_project_form_select_layout_0".equals(tag)) {
            return new PopupProjectFormSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_project_form_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPROJECTSHAREQRCODELAYOUT: {
          if ("layout/popup_project_share_qrcode_layout_0".equals(tag)) {
            return new PopupProjectShareQrcodeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_project_share_qrcode_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPROJECTTEAMBANNERLAYOUT: {
          if ("layout/popup_project_team_banner_layout_0".equals(tag)) {
            return new PopupProjectTeamBannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_project_team_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPZCOMMONLAYOUT: {
          if ("layout/popup_pz_common_layout_0".equals(tag)) {
            return new PopupPzCommonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_pz_common_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPTWOINPUTLAYOUT: {
          if ("layout/popup_two_input_layout_0".equals(tag)) {
            return new PopupTwoInputLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_two_input_layout is invalid. Received: " + tag);
        }
        // project_attach_popup_layout is matched on its full name. Its place after the popup_
        // cases has no effect, because the switch jumps straight to the case whose label equals
        // the local number.
        case  LAYOUT_PROJECTATTACHPOPUPLAYOUT: {
          if ("layout/project_attach_popup_layout_0".equals(tag)) {
            return new ProjectAttachPopupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for project_attach_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLDOWNLOADTILEVIEWLAYOUT: {
          if ("layout/tool_download_tile_view_layout_0".equals(tag)) {
            return new ToolDownloadTileViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_download_tile_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLGCCPIJVIEWLAYOUT: {
          if ("layout/tool_gc_cpij_view_layout_0".equals(tag)) {
            return new ToolGcCpijViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_gc_cpij_view_layout is invalid. Received: " + tag);
        }
        // Last case. Together with the 96 before it, every local number from 1 to 97 has exactly
        // one case and one binding class.
        case  LAYOUT_TOOLMEASURELAYOUT: {
          if ("layout/tool_measure_layout_0".equals(tag)) {
            return new ToolMeasureLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_measure_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds had no entry for layoutId, since every case returns or throws.
    // The null tells the caller this mapper has no binding for the id.
    return null;
  }

  /**
   * Overload for a binding built from several root views passed as an array. Only views[0] is
   * consulted for the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so the views[0] read below never indexes
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method: unknown ids become 0 and fall through to the
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining elements of views are not examined.
      final Object tag = views[0].getTag();
      // As in the single-view method, a known layout with an untagged first view throws rather
      // than returning null. A null views[0] would throw from getTag before this check is reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so none of the 97 layouts is bound through this overload. A
      // tagged first view for a known id drops through to the return null below, which means every
      // call that does not throw returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. It works for tags of the
   * layout/<name>_0 form that getDataBinder accepts.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without consulting the map. 0 is also the answer for any tag not in the
    // table, so callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, so the result is held as an Integer before any
    // unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The unboxing happens only after the null check, so an unknown tag yields 0 rather than a
    // NullPointerException. Example: layout/activity_main_0 gives R.layout.activity_main, while
    // layout/activity_main_1 gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name using InnerBrLookup.sKeys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so any localId other than 0 yields null. The
    // value is returned as is, with no fallback name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other packages that this one works alongside, so layouts and ids it does
   * not know can be answered by them. Nothing is cached: each call builds a new ArrayList holding
   * six new mapper instances, and the capacity of 6 matches the six adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The first entry is the androidx data binding base adapters mapper. The remaining five are
    // mappers from packages outside com.dravator.map, added in the order shown, which is the order
    // of the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dravator.citypicker.DataBinderMapperImpl());
    result.add(new com.dravator.library_camera.DataBinderMapperImpl());
    result.add(new com.alvelin.core.DataBinderMapperImpl());
    result.add(new com.alvelin.library_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table behind convertBrIdToString, keyed by binding variable id. As a static nested class it is
   * initialised on first use, at the latest on the first call to convertBrIdToString, not when the
   * outer class loads.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1, matching its single entry.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to _all, and no other id has a name in this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table behind getLayoutId. As a separate nested class it is initialised on first
   * use rather than with DataBinderMapperImpl, so its 97 entries are built only when it is first
   * touched, at the latest on the first non-null getLayoutId call.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keyed by the exact tag strings, so lookups are case-sensitive and match whole strings only.
     * Capacity is 97, one per layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(97);

    static {
      // Each key must equal, character for character, the string its layout's case in
      // getDataBinder compares with. Each value must be the R.layout id that layoutIds maps to
      // that case. Otherwise a tag accepted by getDataBinder could map to 0 here, or to a
      // different layout.
      sKeys.put("layout/activity_account_log_off_0", R.layout.activity_account_log_off);
      sKeys.put("layout/activity_account_manager_0", R.layout.activity_account_manager);
      sKeys.put("layout/activity_change_bind_phone_0", R.layout.activity_change_bind_phone);
      sKeys.put("layout/activity_cloud_space_0", R.layout.activity_cloud_space);
      sKeys.put("layout/activity_custom_base_map_list_0", R.layout.activity_custom_base_map_list);
      sKeys.put("layout/activity_custom_map_0", R.layout.activity_custom_map);
      sKeys.put("layout/activity_doc_downloaded_0", R.layout.activity_doc_downloaded);
      sKeys.put("layout/activity_document_0", R.layout.activity_document);
      sKeys.put("layout/activity_download_list_0", R.layout.activity_download_list);
      sKeys.put("layout/activity_download_tile_map_0", R.layout.activity_download_tile_map);
      sKeys.put("layout/activity_draw_detail_0", R.layout.activity_draw_detail);
      sKeys.put("layout/activity_draw_list_0", R.layout.activity_draw_list);
      sKeys.put("layout/activity_draw_remote_0", R.layout.activity_draw_remote);
      sKeys.put("layout/activity_draw_remote_list_0", R.layout.activity_draw_remote_list);
      sKeys.put("layout/activity_export_file_list_0", R.layout.activity_export_file_list);
      sKeys.put("layout/activity_field_create_0", R.layout.activity_field_create);
      sKeys.put("layout/activity_field_db_0", R.layout.activity_field_db);
      sKeys.put("layout/activity_first_select_industry_0", R.layout.activity_first_select_industry);
      sKeys.put("layout/activity_forget_layout_0", R.layout.activity_forget_layout);
      sKeys.put("layout/activity_form_create_0", R.layout.activity_form_create);
      sKeys.put("layout/activity_form_online_0", R.layout.activity_form_online);
      sKeys.put("layout/activity_form_preview_0", R.layout.activity_form_preview);
      sKeys.put("layout/activity_form_template_create_0", R.layout.activity_form_template_create);
      sKeys.put("layout/activity_form_template_list_0", R.layout.activity_form_template_list);
      sKeys.put("layout/activity_form_template_preview_0", R.layout.activity_form_template_preview);
      sKeys.put("layout/activity_form_template_remote_0", R.layout.activity_form_template_remote);
      sKeys.put("layout/activity_growth_record_0", R.layout.activity_growth_record);
      sKeys.put("layout/activity_import_file_0", R.layout.activity_import_file);
      sKeys.put("layout/activity_interest_industry_0", R.layout.activity_interest_industry);
      sKeys.put("layout/activity_kml_node_list_0", R.layout.activity_kml_node_list);
      sKeys.put("layout/activity_log_off_verify_code_0", R.layout.activity_log_off_verify_code);
      // Worked example: getLayoutId with layout/activity_main_0 returns R.layout.activity_main.
      // Passing that id back to getDataBinder with a root carrying the same tag selects local
      // number 32 and builds an ActivityMainBindingImpl.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_map_setting_0", R.layout.activity_map_setting);
      sKeys.put("layout/activity_pdf_diaplay_0", R.layout.activity_pdf_diaplay);
      sKeys.put("layout/activity_project_desc_0", R.layout.activity_project_desc);
      sKeys.put("layout/activity_project_join_team_0", R.layout.activity_project_join_team);
      sKeys.put("layout/activity_project_list_0", R.layout.activity_project_list);
      sKeys.put("layout/activity_project_member_0", R.layout.activity_project_member);
      sKeys.put("layout/activity_project_team_apply_0", R.layout.activity_project_team_apply);
      sKeys.put("layout/activity_project_team_code_0", R.layout.activity_project_team_code);
      sKeys.put("layout/activity_project_team_notice_0", R.layout.activity_project_team_notice);
      sKeys.put("layout/activity_project_team_setting_0", R.layout.activity_project_team_setting);
      sKeys.put("layout/activity_qr_code_layout_0", R.layout.activity_qr_code_layout);
      sKeys.put("layout/activity_record_detail_0", R.layout.activity_record_detail);
      sKeys.put("layout/activity_record_list_0", R.layout.activity_record_list);
      sKeys.put("layout/activity_remote_form_preview_0", R.layout.activity_remote_form_preview);
      sKeys.put("layout/activity_scan_login_0", R.layout.activity_scan_login);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_tet_csv_template_0", R.layout.activity_tet_csv_template);
      sKeys.put("layout/activity_trace_detail_0", R.layout.activity_trace_detail);
      sKeys.put("layout/activity_trace_list_0", R.layout.activity_trace_list);
      sKeys.put("layout/activity_trace_remote_dir_0", R.layout.activity_trace_remote_dir);
      sKeys.put("layout/activity_trace_remote_list_0", R.layout.activity_trace_remote_list);
      sKeys.put("layout/activity_trace_start_layout_0", R.layout.activity_trace_start_layout);
      sKeys.put("layout/activity_tv_render_html_0", R.layout.activity_tv_render_html);
      sKeys.put("layout/activity_txt_import_parse_0", R.layout.activity_txt_import_parse);
      sKeys.put("layout/activity_user_industry_select_0", R.layout.activity_user_industry_select);
      sKeys.put("layout/activity_user_level_0", R.layout.activity_user_level);
      sKeys.put("layout/activity_user_message_0", R.layout.activity_user_message);
      sKeys.put("layout/activity_user_person_info_0", R.layout.activity_user_person_info);
      sKeys.put("layout/activity_user_phone_login_layout_0", R.layout.activity_user_phone_login_layout);
      sKeys.put("layout/fragment_base_layer_0", R.layout.fragment_base_layer);
      sKeys.put("layout/fragment_custom_map_0", R.layout.fragment_custom_map);
      sKeys.put("layout/fragment_data_analysis_0", R.layout.fragment_data_analysis);
      sKeys.put("layout/fragment_form_industry_0", R.layout.fragment_form_industry);
      sKeys.put("layout/fragment_special_layers_0", R.layout.fragment_special_layers);
      sKeys.put("layout/fragment_trace_data_0", R.layout.fragment_trace_data);
      sKeys.put("layout/fragment_user_level_banner_0", R.layout.fragment_user_level_banner);
      sKeys.put("layout/fragment_user_level_vp_indicator_0", R.layout.fragment_user_level_vp_indicator);
      sKeys.put("layout/map_callout_view_layout_0", R.layout.map_callout_view_layout);
      sKeys.put("layout/map_dot_dynamic_form_panel_layout_0", R.layout.map_dot_dynamic_form_panel_layout);
      sKeys.put("layout/map_tf_callout_view_layout_0", R.layout.map_tf_callout_view_layout);
      sKeys.put("layout/panel_my_layout_0", R.layout.panel_my_layout);
      sKeys.put("layout/panel_record_layout_0", R.layout.panel_record_layout);
      sKeys.put("layout/panel_tool_layout_0", R.layout.panel_tool_layout);
      sKeys.put("layout/popup_common_tips_layout_0", R.layout.popup_common_tips_layout);
      sKeys.put("layout/popup_document_filter_layout_0", R.layout.popup_document_filter_layout);
      sKeys.put("layout/popup_download_param_set_layout_0", R.layout.popup_download_param_set_layout);
      sKeys.put("layout/popup_form_rule_layout_0", R.layout.popup_form_rule_layout);
      sKeys.put("layout/popup_form_select_layout_0", R.layout.popup_form_select_layout);
      sKeys.put("layout/popup_geometry_style_select_layout_0", R.layout.popup_geometry_style_select_layout);
      sKeys.put("layout/popup_line_style_layout_0", R.layout.popup_line_style_layout);
      sKeys.put("layout/popup_map_location_info_layout_0", R.layout.popup_map_location_info_layout);
      sKeys.put("layout/popup_message_tips_layout_0", R.layout.popup_message_tips_layout);
      sKeys.put("layout/popup_move_location_layout_0", R.layout.popup_move_location_layout);
      sKeys.put("layout/popup_note_field_select_layout_0", R.layout.popup_note_field_select_layout);
      sKeys.put("layout/popup_opacity_layout_0", R.layout.popup_opacity_layout);
      sKeys.put("layout/popup_project_create_layout_0", R.layout.popup_project_create_layout);
      sKeys.put("layout/popup_project_form_select_layout_0", R.layout.popup_project_form_select_layout);
      sKeys.put("layout/popup_project_share_qrcode_layout_0", R.layout.popup_project_share_qrcode_layout);
      sKeys.put("layout/popup_project_team_banner_layout_0", R.layout.popup_project_team_banner_layout);
      sKeys.put("layout/popup_pz_common_layout_0", R.layout.popup_pz_common_layout);
      sKeys.put("layout/popup_two_input_layout_0", R.layout.popup_two_input_layout);
      sKeys.put("layout/project_attach_popup_layout_0", R.layout.project_attach_popup_layout);
      sKeys.put("layout/tool_download_tile_view_layout_0", R.layout.tool_download_tile_view_layout);
      sKeys.put("layout/tool_gc_cpij_view_layout_0", R.layout.tool_gc_cpij_view_layout);
      // Last of the 97 entries, one for each layout in layoutIds, so the two tables cover the same
      // set of layouts.
      sKeys.put("layout/tool_measure_layout_0", R.layout.tool_measure_layout);
    }
  }
}

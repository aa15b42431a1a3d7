/*
 * Builds complete HTML pages whose body is a single two-column table, either for a plain attribute
 * map or for a form record read against its template. Both builders write the same head, body
 * style and table style, shade the first row and every second row after it, and escape text with
 * TextUtils.htmlEncode. buildRecordHtml also turns photo fields into image tags whose click
 * handler calls a JavaScript object named android, so taps only work in a page that exposes that
 * object.
 */
package com.dravator.map.gismap.callout;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.utils.MapJsonObjUtils;
import com.alvelin.library_yform.FormConstacts;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.PictureEntity;
import com.alvelin.library_yform.entity.StructureEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Builds the HTML shown in callouts and written as KML descriptions.
 */
public class CalloutUtils {

    /**
     * One table row per attribute, name then value, rows alternately shaded. Values are escaped;
     * a null value shows as an empty cell.
     */
    public static String buildDescription(Map<String, ?> attributes) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("<head>");
        sb.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">");
        sb.append("</head>");
        sb.append("<body style=\"margin:0px 0px 0px 0px;overflow:auto;background:#FFFFFF;\">");
        sb.append("<table style=\"font-family:Arial,Verdana,Times;font-size:12px;text-align:left;width:100%;border-spacing:0px; padding:3px 3px 3px 3px\">");
        // This row counter drives the shading: entry 0 is shaded, entry 1 plain, and so on, in the
        // map's iteration order.
        int i = 0;
        for (Map.Entry<String, ?> entry : attributes.entrySet()) {
            if ((i % 2) == 0) {
                sb.append("<tr bgcolor=\"#F9F9F9\">");
            } else {
                sb.append("<tr>");
            }
            sb.append("<td>");
            // String.valueOf renders a null key as the text null instead of throwing.
            sb.append(TextUtils.htmlEncode(String.valueOf(entry.getKey())));
            sb.append("</td>");
            sb.append("<td>");
            // Null is tested first because String.valueOf would otherwise show it as the word
            // null.
            sb.append(entry.getValue() == null ? "" : TextUtils.htmlEncode(String.valueOf(entry.getValue())));
            sb.append("</td>");
            sb.append("</tr>");
            i++;
        }
        sb.append("</table>");
        sb.append("</body>");
        sb.append("</html>");
        return sb.toString();
    }

    /**
     * A record's fields (its data JSON, submit key to value) in the order of its form template, one row per field, label then value,
     * rows alternately shaded; a photo field shows its pictures, and a tap on one calls the
     * callout page's android.showImage(key, position). The recording member, when given, closes
     * the table.
     */
    public static String buildRecordHtml(String recordData, ProjectMemberBean member, String template) {
        // Rows come only from the template list, so data keys that the template lacks are never
        // shown.
        Map<String, String> data = MapJsonObjUtils.parseToStringMap(recordData);
        // The template must parse to a StructureEntity with a non-null form list, because the loop
        // walks that list directly.
        List<FormEntity> entities = GsonUtils.fromJson(template, StructureEntity.class).getForm();
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("<head>");
        sb.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">");
        sb.append("</head>");
        sb.append("<body style=\"margin:0px 0px 0px 0px;overflow:auto;background:#FFFFFF;\">");
        sb.append("<table style=\"font-family:Arial,Verdana,Times;font-size:12px;text-align:left;width:100%;border-spacing:0px; padding:3px 3px 3px 3px\">");
        int row = 0;
        for (FormEntity entity : entities) {
            String key = entity.getSubmitKey();
            // A template field that is missing from data gives null, which shows as an empty cell
            // or, for a photo field, as no images.
            String value = data.get(key);
            // row++ both picks the shade and counts the rows. With 3 fields, the rows go shaded,
            // plain, shaded and row ends at 3, so the member row comes out plain and keeps the
            // alternation.
            sb.append((row++ % 2) == 0 ? "<tr bgcolor=\"#F9F9F9\">" : "<tr>");
            sb.append("<td>").append(TextUtils.htmlEncode(String.valueOf(entity.getLabel()))).append("</td>");
            sb.append("<td>");
            // The field type is compared with the enum constant's name, ignoring case.
            if (FormConstacts.FormType.image.name().equalsIgnoreCase(entity.getType())) {
                if (!TextUtils.isEmpty(value)) {
                    // A photo field's value is itself a JSON list of pictures.
                    List<PictureEntity> pictures = GsonUtils.fromJson(value, GsonUtils.getListType(PictureEntity.class));
                    for (int i = 0; i < pictures.size(); i++) {
                        PictureEntity picture = pictures.get(i);
                        String path = picture.getPath();
                        // A local file that still exists is preferred; otherwise the picture's url
                        // is used, and a null url shows as the text null through String.valueOf.
                        String src = !TextUtils.isEmpty(path) && new File(path).exists() ? "file://" + path : picture.getUrl();
                        // The index passed to showImage is the picture's position in this parsed
                        // list, so the handler has to read the same list for the index to match.
                        sb.append("<img src=\"").append(TextUtils.htmlEncode(String.valueOf(src)))
                                .append("\" style=\"width:60px;height:60px;margin:2px;\" onclick=\"android.showImage('")
                                .append(TextUtils.htmlEncode(key)).append("',").append(i).append(")\"/>");
                    }
                }
            } else {
                // Other field values are escaped and shown as stored.
                sb.append(value == null ? "" : TextUtils.htmlEncode(value));
            }
            sb.append("</td>");
            sb.append("</tr>");
        }
        // With a null member, the table ends after the template fields; otherwise a fixed label
        // row names the member.
        if (member != null) {
            sb.append((row % 2) == 0 ? "<tr bgcolor=\"#F9F9F9\">" : "<tr>");
            sb.append("<td>记录人</td>");
            // A null member name shows as the text null.
            sb.append("<td>").append(TextUtils.htmlEncode(String.valueOf(member.getName()))).append("</td>");
            sb.append("</tr>");
        }
        sb.append("</table>");
        sb.append("</body>");
        sb.append("</html>");
        return sb.toString();
    }
}

/*
 * Builds tile URLs from templates with {…} placeholders. fillTemplate substitutes level, column
 * and row, evaluates any arithmetic through EvalUtils and truncates to int. toXyzTemplate renames
 * col/row/level placeholders to x/y/z. replaceSubDomain swaps {subDomain} for a random host from a
 * comma list.
 */
package com.dravator.map.gismap.utils;

import android.text.TextUtils;

import com.esri.arcgisruntime.data.TileKey;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TileUtils {

    public static String fillTemplate(int level, int col, int row, String template) {
        // Captures the text between a pair of braces, with no nested braces.
        String re = "\\{([^}]*)\\}";

        Pattern pat = Pattern.compile(re); // 模板提取正则
        Matcher mat = pat.matcher(template);
        // The matcher scans the original text even as template is reassigned, so every placeholder
        // is visited. replace fills all identical placeholders at once, so later duplicates find
        // nothing left to replace.
        while (mat.find()) {
            if (mat.groupCount() >= 1) {
                String var = mat.group(1);
                // Single letters are checked first, and a placeholder matching none of the names
                // is left untouched. With level 5, column 10 and row 3, "{z}/{x}/{y-1}" becomes
                // "5/10/2". "{y/2}" gives 1.5, which intValue truncates to 1. An unparseable
                // expression gives 0.
                if (var.contains("x")) {
                    Double r = EvalUtils.evaluate(var.replace("x", "" + col));
                    template = template.replace("{" + var + "}", "" + r.intValue());
                } else if (var.contains("y")) {
                    Double r = EvalUtils.evaluate(var.replace("y", "" + row));
                    template = template.replace("{" + var + "}", "" + r.intValue());
                } else if (var.contains("z")) {
                    Double r = EvalUtils.evaluate(var.replace("z", "" + level));
                    template = template.replace("{" + var + "}", "" + r.intValue());
                } else if (var.contains("col")) {
                    Double r = EvalUtils.evaluate(var.replace("col", "" + col));
                    template = template.replace("{" + var + "}", "" + r.intValue());
                } else if (var.contains("row")) {
                    Double r = EvalUtils.evaluate(var.replace("row", "" + row));
                    template = template.replace("{" + var + "}", "" + r.intValue());
                } else if (var.contains("level")) {
                    Double r = EvalUtils.evaluate(var.replace("level", "" + level));
                    template = template.replace("{" + var + "}", "" + r.intValue());
                }
            }
        }

        return template;
    }

    public static String fillTemplateForKey(TileKey key, String template) {
        // Takes the level, column and row straight from the runtime's tile key.
        return fillTemplate(key.getLevel(), key.getColumn(), key.getRow(), template);
    }

    /**
     * For example, "{col+1}" becomes "{x+1}", keeping any arithmetic inside the braces.
     */
    public static String toXyzTemplate(String template) {
        String re = "\\{([^}]*)\\}";

        Pattern pat = Pattern.compile(re);
        Matcher mat = pat.matcher(template);
        while (mat.find()) {
            if (mat.groupCount() >= 1) {
                String var = mat.group(1);
                if (var.contains("col")) {
                    String r = var.replace("col", "x");
                    template = template.replace("{" + var + "}", "{" + r + "}");
                } else if (var.contains("row")) {
                    String r = var.replace("row", "y");
                    template = template.replace("{" + var + "}", "{" + r + "}");
                } else if (var.contains("level")) {
                    String r = var.replace("level", "z");
                    template = template.replace("{" + var + "}", "{" + r + "}");
                }
            }
        }

        return template;
    }

    public static String replaceSubDomain(String template, String subDomains) {
        if (TextUtils.isEmpty(subDomains)) {
            return template;
        }
        String[] arrDomain = subDomains.split(",");
        // A string of commas alone, such as ",", splits into an empty array, so the template is
        // returned as is.
        if (arrDomain.length == 0) {
            return template;
        }
        // A new Random picks one host per call. Every {subDomain} in that template gets the same
        // host, so "a,b,c" yields one of the three.
        String selDomain = arrDomain[new Random().nextInt(arrDomain.length)];
        return template.replace("{subDomain}", selDomain);
    }
}

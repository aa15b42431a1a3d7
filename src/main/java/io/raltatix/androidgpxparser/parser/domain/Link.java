package io.raltatix.androidgpxparser.parser.domain;

/**
 * A GPX &lt;link&gt; (linkType), the type of the link fields of the metadata and author builders.
 */
public class Link {
}

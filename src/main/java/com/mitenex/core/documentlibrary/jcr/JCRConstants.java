/*
 * Names standard JCR node types and item names, so repository code can use them without repeating
 * literal strings.
 */
package com.mitenex.core.documentlibrary.jcr;

public interface JCRConstants {

	public static final String JCR_CONTENT = "jcr:content";

	public static final String JCR_DATA = "jcr:data";

	public static final String JCR_FROZEN_NODE = "jcr:frozenNode";

	public static final String JCR_LAST_MODIFIED = "jcr:lastModified";

	public static final String JCR_MIME_TYPE = "jcr:mimeType";

	public static final String JCR_ROOT_VERSION = "jcr:rootVersion";

	/**
	 * A mixin type, added to a node to make it versionable; the nt: names below are primary node
	 * types.
	 */
	public static final String MIX_VERSIONABLE = "mix:versionable";

	public static final String NT_FILE = "nt:file";

	public static final String NT_FOLDER = "nt:folder";

	public static final String NT_RESOURCE = "nt:resource";

}

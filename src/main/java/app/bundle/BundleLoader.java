/*
 * Wraps a resource-bundle lookup as a PrivilegedAction. The constructor stores a base name, locale
 * and class loader, and run() returns ResourceBundle.getBundle for those three values.
 */
package app.bundle;

import java.security.PrivilegedAction;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.compress.harmony.archive.internal.nls.Messages;

public final class BundleLoader
        implements PrivilegedAction {

	public final String baseName;
	public final Locale locale;
	private final ClassLoader classLoader;

	public BundleLoader(String str, Locale locale, ClassLoader classLoader) {
		this.baseName = str;
		this.locale = locale;
		this.classLoader = classLoader;
	}

	/**
	 * A null class loader falls back to the system class loader. getBundle throws
	 * MissingResourceException when no bundle matches the name and locale.
	 */
	@Override
	public final Object run() {
		String str = this.baseName;
		Locale locale = this.locale;
		ResourceBundle messagesBundle = Messages.a;
		// The lookup uses the supplied class loader.
		return ResourceBundle.getBundle(str, locale, this.classLoader != null ? this.classLoader : ClassLoader.getSystemClassLoader());
	}
}

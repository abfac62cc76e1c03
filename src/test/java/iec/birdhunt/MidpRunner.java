/*
 * Wraps Robolectric's per-method class-loader settings so that classes whose names start with
 * javax.microedition. are loaded by the sandbox loader. Those classes then see the same shadowed
 * Android classes as the game.
 */
package iec.birdhunt;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Runs tests with the game's own javax.microedition.* classes loaded inside Robolectric's sandbox. */
public class MidpRunner extends RobolectricTestRunner {

	public MidpRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new MidpConfiguration(new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)));
	}

	static class MidpConfiguration extends InstrumentationConfiguration {
		MidpConfiguration(Builder b) {
			// Copies every setting from a builder seeded with the default configuration, so only
			// the acquire rule differs.
			super(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
					b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
					b.classesToNotInstrumentRegex);
		}

		@Override
		public boolean shouldAcquire(String name) {
			return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
		}

		@Override
		public boolean equals(Object o) {
			// Equality and hash decide whether two configurations match. The type check and the
			// shifted hash keep an otherwise equal default configuration from counting as this
			// one.
			return o instanceof MidpConfiguration && super.equals(o);
		}

		@Override
		public int hashCode() {
			return super.hashCode() * 31 + 1;
		}
	}
}

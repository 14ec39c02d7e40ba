/*
 * Builds the Robolectric class-loader setup for each test method by taking the base runner's setup
 * and excluding one more package from instrumentation.
 */
package com.mf.org;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Leaves com.mf.org uninstrumented, so that My2048's native methods reach libcocos2dcpp.
 * Every test class runs with it, so that they share the class loader the library binds to.
 */
public class GameTestRunner extends RobolectricTestRunner {

	public GameTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Building on the base runner's setup keeps all its other settings; the only change is the
		// one added package.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotInstrumentPackage("com.mf.org")
				.build();
	}
}

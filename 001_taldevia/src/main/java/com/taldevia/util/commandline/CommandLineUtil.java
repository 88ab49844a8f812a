/*
 * Registers an Apache Commons CLI option in one call with its argument, required and type
 * settings.
 */
package com.taldevia.util.commandline;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;

@DartIgnore
public class CommandLineUtil {

	public static void addOption(Options options, String aName, String aDescription, boolean hasArg, boolean required, Class<?> aType) {
		// The name becomes the short option name; no long name is set.
		Option option = new Option(aName, hasArg, aDescription);
		option.setRequired(required);
		option.setType(aType);
		options.addOption(option);
	}
	
}

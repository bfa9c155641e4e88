package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the AdWords conversion reporter. Records: reports, "conversionId label value repeatable". */
public class AdWordsConversionReporter {
	public static final List<String> reports = new ArrayList<String>();

	/**
	 * Only records it; Google's reporter sends a conversion ping.
	 */
	public static void reportWithConversionId(Context ctx, String conversionId, String label, String value, boolean repeatable) {
		reports.add(conversionId + " " + label + " " + value + " " + repeatable);
	}
}

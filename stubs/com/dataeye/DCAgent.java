package com.dataeye;

import android.content.Context;

/** Stand-in for the analytics SDK: prints what it is told. */
public class DCAgent {
	public static void setReportMode(int mode) {
		System.out.println("DCAgent report mode " + mode);
	}

	public static void onResume(Context context) {
		System.out.println("DCAgent resume " + context);
	}

	public static void onPause(Context context) {
		System.out.println("DCAgent pause " + context);
	}
}

/* Stand-in for the native libraries that MyApplication loads (live-openh264, QuCore-ThirdParty): they only have to load. */

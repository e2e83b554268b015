/*
 * Stand-in for the native part of the Zomato photo-filter library (libNativeImageProcessor),
 * which EditingActivity loads with System.loadLibrary. The stand-in filters in this folder
 * do their work in Java, so the library only has to load.
 */
int native_image_processor_loaded(void) {
    return 1;
}

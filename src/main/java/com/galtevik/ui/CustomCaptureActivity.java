package com.galtevik.ui;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The scanner screen: the library's camera capture, returning what it reads as the scan result.
 */
public class CustomCaptureActivity extends CaptureActivity {
}

package com.lantarix.Locker.Activity;

import android.app.Activity;

/**
 * The plain Activity that the lock screen builds on.
 */
public class LockBaseActivity extends Activity {
}

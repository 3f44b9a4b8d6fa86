package com.chat.base.views.swipeback;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens (WKBaseActivity extends it); callers that take any screen take this
 * type.
 */
public abstract class SwipeBackActivity extends AppCompatActivity {
}

/*
 * Drives the uncaught-exception handler the application installs. The handler kills the process
 * and starts ExceptionActivity with the exception's simple class name. That screen's report button
 * sends an ACTION_SEND mail to the feedback address, carrying a subject, the device and package
 * details and the stack trace, and then finishes.
 */
package com.quanotra.core.exception;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

import song.piano.tiles2.AppTest;
import song.piano.tiles2.R;

public class ExceptionReportTest extends AppTest {

    @Test
    public void uncaughtExceptionOpensTheReportWhoseButtonMailsIt() {
        // Called directly rather than by throwing, so the test thread survives; ShadowProcess only
        // records killProcess.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ExceptionActivity.class.getName(), report.getComponent().getClassName());
        // The extra carries the simple class name, not the message "boom".
        assertEquals("IllegalStateException", report.getStringExtra(ExceptionActivity.EXCEPTION));

        // setup() runs create, start and resume so the report button exists and can be clicked.
        ExceptionActivity screen = Robolectric.buildActivity(ExceptionActivity.class, report).setup().get();
        screen.findViewById(R.id.btn_report).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] { app.getString(R.string.feedback_email) },
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("[Piano Tile 1.0] Report - IllegalStateException",
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Model: ") && text.contains("Package: song.piano.tiles2")
                && text.contains("java.lang.IllegalStateException: boom"));
        assertTrue(screen.isFinishing());
    }
}

package com.mivator.widget.progress;

/**
 * The photo viewer's loading indicator: its page's own progress bar shows the progress.
 */
public class DefaultProgressIndicator {
}

/*
 * Abstract subclass of QueuedDialog that adds no members of its own.
 */
package ui.dialog;

import app.ui.dialog.QueuedDialog;

public abstract class AbstractDialog extends QueuedDialog {
}

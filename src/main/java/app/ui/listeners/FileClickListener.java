package app.ui.listeners;

/**
 * Marks the screen that owns a FileAdapter's files.
 */
public interface FileClickListener {
}

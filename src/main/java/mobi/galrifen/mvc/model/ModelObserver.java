package mobi.galrifen.mvc.model;

/**
 * Told by a DataModel when its data or loading state changes.
 */
public interface ModelObserver {
    void onDataChanged();
}

package mobi.galrifen.mvc.model;

/**
 * The model that a StateFragment observes; the library's caller supplies it.
 */
public interface DataModel<E> {
    void load();

    void addObserver(ModelObserver observer);

    void removeObserver(ModelObserver observer);

    boolean isEmpty();

    boolean isLoading();
}

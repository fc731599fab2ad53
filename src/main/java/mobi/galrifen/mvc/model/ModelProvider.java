package mobi.galrifen.mvc.model;

/**
 * Holds the model that every StateFragment shares unless it overrides getModel().
 */
public class ModelProvider {
    @SuppressWarnings("rawtypes")
    public static DataModel model;
}

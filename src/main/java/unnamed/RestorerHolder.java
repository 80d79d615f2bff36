package unnamed;

/**
 * A registered callback together with the converter that turns raw results for it.
 */
public final class RestorerHolder {
    public final StateRestorer restorer;
    public final StateConverter converter;

    public RestorerHolder(StateRestorer restorer, StateConverter converter) {
        this.restorer = restorer;
        this.converter = converter;
    }
}

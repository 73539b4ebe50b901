package contractpoint;

/**
 * A point added to the contract route; a late one is added but the courier is warned.
 */
public final class AddContractPointResult {
    private final boolean late;

    public AddContractPointResult(boolean late) {
        this.late = late;
    }

    public boolean isLate() {
        return late;
    }
}

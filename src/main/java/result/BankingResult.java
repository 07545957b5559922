package result;

/** The outcome of a banking request of the wallet checkout, handed back whole. */
public class BankingResult {
}

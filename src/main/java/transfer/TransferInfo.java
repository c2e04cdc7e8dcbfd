package transfer;

/** Details of a transfer, handed to SendCallback.onInfo. */
public class TransferInfo {
}

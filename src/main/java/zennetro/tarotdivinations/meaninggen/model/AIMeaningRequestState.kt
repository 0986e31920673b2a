/*
 * Tracks a meaning request: idle, in flight, done with a meaning, or failed with an optional code.
 */
package zennetro.tarotdivinations.meaninggen.model

public sealed class AIMeaningRequestState {
  public class Success(public val meaning: AIMeaningModel): AIMeaningRequestState()
  public object Requesting : AIMeaningRequestState()
  public object None: AIMeaningRequestState()
  public class Error(public val errorCode: Int?) : AIMeaningRequestState()
}

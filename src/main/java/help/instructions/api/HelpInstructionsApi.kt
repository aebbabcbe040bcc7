package help.instructions.api

import nk.t_2
import qn.f_2

interface HelpInstructionsApi {
  /**
   * The type string is passed unchanged, and the result groups instructions by section.
   */
  @f_2("help-instructions")
  fun get(
    @qn.t_2("type") type: String,
  ): t_2<HelpInstructionServerResponse>
}

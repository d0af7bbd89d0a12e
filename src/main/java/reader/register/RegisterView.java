/*
 * Callbacks the presenter's subscribers invoke with validation and registration outcomes.
 */
package reader.register;

public interface RegisterView {

    void onValidateSuccess();

    void onValidateError(Exception ex);

    void onRegisterSuccess();

    void onRegisterError(Exception ex);
}

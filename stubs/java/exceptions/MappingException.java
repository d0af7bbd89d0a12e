package exceptions;

/**
 * Stand-in for LitePal's support exception (an ORM that no registry serves): a mapping error.
 */
public class MappingException extends RuntimeException {
    public MappingException(String message) {
        super(message);
    }
}

package modules;

public class OptionsHolder {
}

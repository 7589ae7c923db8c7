package query;

import sqlite.StatementBinder;

public interface ValueSource {
  String getSql();

  void bindTo(StatementBinder statement);
}
